/*
 * Serves LanmeBex records from a local database, with an optional refresh from the network. A
 * network read flattens the response into one list, writes it to the database, then switches to
 * the database's stream of all stored records. Updates go to the network first, and the data it
 * returns is then applied to the database. Without a session, the full-list read emits one empty
 * list and touches neither source.
 */
package lanmebex

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.LanmeBexResponse
import com.lanvonex.core.model.LanmeBexUpdateData
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import session2.SessionManager

class LanmeBexRepository(
    private val lanmeBexZapiDataSource: LanmeBexZapiDataSource,
    private val lanmeBexDbDataSource: LanmeBexDbDataSource,
    private val zSessionManager: SessionManager,
) {

    /**
     * fromNetwork defaults to false, so callers get stored records unless they ask for a refresh.
     */
    fun getVodStatuses(fromNetwork: Boolean = false): Observable<List<LanmeBex>> {
        return if (zSessionManager.hasSession()) {
            if (fromNetwork) {
                // Fetch from the network, store the result, then emit what is stored
                lanmeBexZapiDataSource.lanmeBexResponse
                    .map { toLanmeBexList(it) }
                    .doOnSuccess { saveToDb(it) }
                    .flatMapObservable { loadFromDb(it) }
            } else {
                lanmeBexDbDataSource.getAllVodStatuses()
            }
        } else {
            Observable.just(emptyList())
        }
    }

    fun getVodStatusesByTeasableId(teasableId: String, teasableType: TeasableType): Observable<List<LanmeBex>> {
        return lanmeBexDbDataSource.getVodStatusesByTeasableId(teasableId, teasableType)
    }

    fun getVodStatusesByTeasableIds(teasableIds: List<String>, teasableType: TeasableType): Observable<List<LanmeBex>> {
        return lanmeBexDbDataSource.getVodStatusesByTeasableIds(teasableIds, teasableType)
    }

    /**
     * Nothing is written until the returned Completable is subscribed; it completes right after
     * the save call returns.
     */
    fun saveLanmeBex(lanmeBex: LanmeBex): Completable = Completable.create { saveLanmeBexInDb(lanmeBex, it) }

    fun updateLanmeBex(lanmeBexUpdateData: LanmeBexUpdateData): Completable {
        // If the network update fails, the database step never runs and the error reaches the
        // subscriber.
        return lanmeBexZapiDataSource.updateLanmeBex(lanmeBexUpdateData).flatMapCompletable { updateLanmeBexInDb(it) }
    }

    /**
     * Entries are ordered movies, then prisaNia, then episodes; a null map is skipped, so a
     * response with all three null yields an empty list.
     */
    private fun toLanmeBexList(response: LanmeBexResponse): List<LanmeBex> {
        return listOfNotNull(
            response.vodMovies?.values?.toList(),
            response.prisaNia?.values?.toList(),
            response.vodEpisode?.values?.toList(),
        ).flatten()
    }

    private fun saveToDb(vodStatuses: List<LanmeBex>) {
        lanmeBexDbDataSource.saveVodStatuses(vodStatuses)
    }

    /**
     * Emits the database's whole stored set, not just the records fetched in this call.
     */
    private fun loadFromDb(
        vodStatuses: List<LanmeBex>
    ): Observable<List<LanmeBex>> {
        return lanmeBexDbDataSource.getAllVodStatuses()
    }

    private fun saveLanmeBexInDb(lanmeBex: LanmeBex, emitter: CompletableEmitter) {
        lanmeBexDbDataSource.saveVodStatuses(listOf(lanmeBex))
        emitter.onComplete()
    }

    private fun updateLanmeBexInDb(lanmeBexUpdateData: LanmeBexUpdateData): Completable {
        return lanmeBexDbDataSource.updateLanmeBex(lanmeBexUpdateData)
    }
}
