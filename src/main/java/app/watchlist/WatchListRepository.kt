/*
 * Keeps the watch list in a BehaviorSubject that starts empty and is replaced by the full list
 * returned from each successful add, remove or fetch. Observers of the cache, including
 * isOnWatchList, update as soon as any of those calls succeeds. observeWatchList chooses between
 * an empty result, a fresh server fetch or the cache alone.
 */
package app.watchlist

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodWatchedItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import session2.SessionManager

class WatchListRepository(
    private val vodWatchListZapiDataSource: VodWatchListZapiDataSource,
    private val zSessionManager: SessionManager
) {
    private val vodWatchedItemsCache: BehaviorSubject<List<VodWatchedItem>> =
        BehaviorSubject.createDefault(emptyList())

    fun isOnWatchList(teasableId: String, teasableType: TeasableType): Observable<Boolean> {
        // distinctUntilChanged stops repeated cache updates from re-emitting the same membership
        // answer.
        return vodWatchedItemsCache.map { it.containsTeasable(teasableId, teasableType) }
            .distinctUntilChanged()
    }

    fun addToWatchList(teasableId: String, teasableType: TeasableType): Completable {
        return vodWatchListZapiDataSource.addVodItem(teasableId, teasableType)
            .doOnSuccess { cacheAddedItems(it) }.ignoreElement()
    }

    fun removeFromWatchList(teasableId: String, teasableType: TeasableType): Completable {
        return vodWatchListZapiDataSource.removeVodItem(teasableId, teasableType)
            .doOnSuccess { cacheRemovedItems(it) }.ignoreElement()
    }

    fun observeWatchList(useZapi: Boolean): Observable<List<VodWatchedItem>> {
        return when {
            // Without a session this emits one empty list and completes, touching neither the
            // server nor the cache.
            !zSessionManager.hasSession() -> Observable.just(emptyList())
            useZapi -> vodWatchListZapiDataSource.fetchWatchList().flatMapObservable { cacheAndReturnItems(it) }
            else -> vodWatchedItemsCache
        }
    }

    private fun cacheAddedItems(watchedItems: List<VodWatchedItem>) {
        vodWatchedItemsCache.onNext(watchedItems)
    }

    private fun cacheRemovedItems(watchedItems: List<VodWatchedItem>) {
        vodWatchedItemsCache.onNext(watchedItems)
    }

    /**
     * Returns the subject itself rather than just the fetched list, so the stream keeps emitting
     * later add and remove updates.
     */
    private fun cacheAndReturnItems(watchedItems: List<VodWatchedItem>): Observable<out List<VodWatchedItem>> {
        vodWatchedItemsCache.onNext(watchedItems)
        return vodWatchedItemsCache
    }

    private fun List<VodWatchedItem>.containsTeasable(
        teasableId: String,
        teasableType: TeasableType
    ) =
        any { it.teasableId == teasableId && it.teasableType == teasableType }

}
