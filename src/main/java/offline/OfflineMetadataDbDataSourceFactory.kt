/*
 * Built from file utilities and a database name provider, and it has no body.
 */
package offline

import files.FileUtils

class OfflineMetadataDbDataSourceFactory(
    fileUtils: FileUtils,
    offlineMetadataDatabaseNameProvider: OfflineMetadataDatabaseNameProvider
)
