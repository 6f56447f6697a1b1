/*
 * Reads offline metadata entities and updates their saved positions, exposed as Rx Single and
 * Completable.
 */
package offline

import io.reactivex.Completable
import io.reactivex.Single

interface OfflineMetadataDataSource {

    fun getAll(): Single<List<OfflineMetadataEntity>>
    fun getForShowId(id: Long): Single<List<OfflineMetadataEntity>>
    fun updatePosition(id: Long, position: Long): Completable

}
