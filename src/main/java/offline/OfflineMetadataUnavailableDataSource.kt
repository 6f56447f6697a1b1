/*
 * Answers both reads with empty lists, so callers see no data rather than a failure. Position
 * updates fail with a "Database unavailable" error.
 */
package offline

import io.reactivex.Completable
import io.reactivex.Single

internal object OfflineMetadataUnavailableDataSource : OfflineMetadataDataSource {

    override fun getAll(): Single<List<OfflineMetadataEntity>> =
        Single.just(emptyList())

    override fun getForShowId(id: Long): Single<List<OfflineMetadataEntity>> =
        Single.just(emptyList())

    override fun updatePosition(id: Long, position: Long): Completable =
        Completable.error(Throwable("Database unavailable"))
}
