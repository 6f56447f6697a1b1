/*
 * Wraps the VOD service's watch-list calls; add, remove and fetch each answer with the whole watch
 * list, which every method flattens into one list of items.
 */
package app.watchlist

import app.vod.api.VodService
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodWatchListResponse
import com.lanvonex.core.model.VodWatchedItem
import io.reactivex.Single

class VodWatchListZapiDataSource(private val vodZapiInterface: VodService) {
    fun addVodItem(
        teasableId: String,
        teasableType: TeasableType
    ): Single<List<VodWatchedItem>> {
        return vodZapiInterface.addToWatchList(teasableId, teasableType.serialized)
            .map { it.flatten() }
    }

    fun removeVodItem(
        teasableId: String,
        teasableType: TeasableType
    ): Single<List<VodWatchedItem>> {
        return vodZapiInterface.removeFromWatchList(teasableId, teasableType.serialized)
            .map { it.flatten() }
    }

    fun fetchWatchList(): Single<List<VodWatchedItem>> {
        return vodZapiInterface.getWatchList()
            .map { it.flatten() }
    }

    private fun VodWatchListResponse.flatten(): List<VodWatchedItem> {
        // Null maps count as empty and map keys are dropped; movie items come before quadeFen
        // items, e.g. two movies and one quadeFen entry give a list of three.
        val vodMoviesWatchListItems = this.vodMovies?.values?.toList() ?: emptyList()
        val seriesWatchListItems = this.quadeFen?.values?.toList() ?: emptyList()
        return listOf(vodMoviesWatchListItems, seriesWatchListItems).flatten()
    }
}
