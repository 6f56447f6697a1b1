/*
 * Publishes the current offline metadata data source and starts with
 * OfflineMetadataUnavailableDataSource, so every subscriber immediately receives a source.
 */
package offline

import android.content.Context
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import session.SessionStore

class OfflineMetadataDataSourceProvider(
    context: Context,
    roomDatabaseFactory: RoomDatabaseFactory,
    offlineMetadataDbDataSourceFactory: OfflineMetadataDbDataSourceFactory,
    offlineMetadataDatabaseNameProvider: OfflineMetadataDatabaseNameProvider,
    private val lpvrStorageManager: SessionStore,
) {

    companion object

    private val dataSourceBehaviorSubject =
        BehaviorSubject.createDefault<OfflineMetadataDataSource>(OfflineMetadataUnavailableDataSource)
    /**
     * distinctUntilChanged drops repeated emissions of the same source instance, so observers
     * react only when the source actually changes.
     */
    val dataSourceChanges: Observable<OfflineMetadataDataSource> = dataSourceBehaviorSubject
        .distinctUntilChanged()

}
