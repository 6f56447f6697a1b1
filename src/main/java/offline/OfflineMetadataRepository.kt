/*
 * Reads offline metadata by taking the provider's current data source and mapping its entities to
 * OfflineMetadata. Each call uses only the first source emitted, through firstOrError. A later
 * switch of source therefore does not re-run a query that has already started. With the
 * unavailable source, both queries yield an empty list.
 */
package offline

import io.reactivex.Single

class OfflineMetadataRepository(
    private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider,
    private val offlineMetadataFactory: OfflineMetadata.OfflineMetadataFactory,
) {

    /**
     * firstOrError takes the subject's current value, which is present from construction, and then
     * completes. The flatMap passes on any error from the data source query.
     */
    fun getAll(): Single<List<OfflineMetadata>> =
        offlineMetadataDataSourceProvider.dataSourceChanges
            .firstOrError()
            .flatMap { dataSource ->
                loadAll(dataSource)
            }

    fun getForShowId(showId: Long): Single<List<OfflineMetadata>> =
        offlineMetadataDataSourceProvider.dataSourceChanges
            .firstOrError()
            .flatMap { dataSource ->
                loadForShowId(showId, dataSource)
            }


    private fun loadAll(dataSource: OfflineMetadataDataSource): Single<List<OfflineMetadata>> =
        dataSource.getAll().map { listOfEntities ->
            mapEntities(listOfEntities)
        }

    private fun loadForShowId(showId: Long, dataSource: OfflineMetadataDataSource): Single<List<OfflineMetadata>> =
        dataSource.getForShowId(showId).map { listOfEntities ->
            mapShowEntities(listOfEntities)
        }

    /**
     * Converts the entities one by one in input order through the factory, so an empty input gives
     * an empty list.
     */
    private fun mapEntities(listOfEntities: List<OfflineMetadataEntity>): List<OfflineMetadata> {
        val offlineMetadata = mutableListOf<OfflineMetadata>()
        for (entity in listOfEntities) {
            offlineMetadata.add(offlineMetadataFactory.fromEntity(entity))
        }

        return offlineMetadata
    }

    /**
     * Same conversion as mapEntities, applied to the per-show query result.
     */
    private fun mapShowEntities(listOfEntities: List<OfflineMetadataEntity>): List<OfflineMetadata> {
        val offlineMetadata = mutableListOf<OfflineMetadata>()
        for (entity in listOfEntities) {
            offlineMetadata.add(offlineMetadataFactory.fromEntity(entity))
        }

        return offlineMetadata
    }

}
