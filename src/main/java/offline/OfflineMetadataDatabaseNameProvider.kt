/*
 * Built from a serial number source and a recorder id store, and it has no body.
 */
package offline

import com.lanvonex.lpvr.utils.RecorderIdStore
import serialnumber.SerialNumberDataSource

class OfflineMetadataDatabaseNameProvider(
    private val serialNumberDataSource: SerialNumberDataSource,
    lpvrSharedPrefs: RecorderIdStore
)
