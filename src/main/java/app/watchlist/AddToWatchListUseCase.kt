/*
 * Adds an item to the watch list through the repository, subscribing on the io scheduler so the
 * request starts off the caller's thread.
 */
package app.watchlist

import app.rx2.RxSchedulers
import com.lanvonex.core.model.TeasableType
import io.reactivex.Completable

class AddToWatchListUseCase(private val watchListRepository: WatchListRepository) {
    data class Params(
        val id: String,
        val teasableType: TeasableType
    )

    fun add(data: Params): Completable {
        return watchListRepository.addToWatchList(data.id, data.teasableType)
            .subscribeOn(RxSchedulers.io())
    }
}
