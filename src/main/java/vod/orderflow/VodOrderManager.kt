/*
 * Places VoD orders through VodService and, after each successful order, starts a refresh of VoD
 * statuses from LanmeBexRepository. order picks its branch by the sealed OrderRequest subtype, and
 * each subtype fixes the serialized content type sent with its id and token. The refresh is its
 * own subscription, so the returned Single does not wait for it.
 */
package vod.orderflow

import app.vod.api.VodService
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodOrderResponse
import rxutil.subscribeObservable
import io.reactivex.Single
import app.rx2.RxSchedulers
import lanmebex.LanmeBexRepository

class VodOrderManager(private val vodZapiInterface: VodService,
                      private val lanmeBexRepository: LanmeBexRepository) {

    /**
     * The refresh hook is attached with doOnSuccess, so it runs only when orderVod succeeds, and
     * it runs before the response reaches the subscriber.
     */
    fun order(orderRequest: OrderRequest): Single<VodOrderResponse> {
        val response = when (orderRequest) {
            is OrderRequest.MovieOrderRequest -> {
                vodZapiInterface.orderVod(orderRequest.type, orderRequest.id, orderRequest.token)
                        .doOnSuccess { refreshAfterMovieOrder(it) }
            }

            is OrderRequest.SeasonOrderRequest -> {
                vodZapiInterface.orderVod(orderRequest.type, orderRequest.id, orderRequest.token)
                        .doOnSuccess { refreshAfterSeasonOrder(it) }
            }

            is OrderRequest.VodOrderRequest -> {
                vodZapiInterface.orderVod(orderRequest.type, orderRequest.id, orderRequest.token)
                        .doOnSuccess { refreshAfterEpisodeOrder(it) }
            }
        }

        // subscribeOn moves the subscription, and with it the orderVod call, onto the io scheduler
        // instead of the caller's thread.
        return response.subscribeOn(RxSchedulers.io())
    }

    // We need to refresh the cache for orderable VoDs/Episodes.
    private fun refreshAfterMovieOrder(vodOrderResponse: VodOrderResponse) {
        // Subscribed on io and observed on the main thread; the empty handler means the refreshed
        // statuses are not used here.
        lanmeBexRepository.getVodStatuses(true).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribeObservable { }
    }

    private fun refreshAfterSeasonOrder(vodOrderResponse: VodOrderResponse) {
        lanmeBexRepository.getVodStatuses(true).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribeObservable { }
    }

    private fun refreshAfterEpisodeOrder(vodOrderResponse: VodOrderResponse) {
        lanmeBexRepository.getVodStatuses(true).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribeObservable { }
    }

    /**
     * Being sealed lets the when in order cover every case without an else, so adding a subtype
     * forces a new branch there.
     */
    sealed class OrderRequest constructor(val id: String,
                                          val token: String,
                                          val type: String) {

        class MovieOrderRequest constructor(id: String, token: String) : OrderRequest(id, token, TeasableType.VOD_MOVIE.serialized)

        class SeasonOrderRequest constructor(id: String, token: String) : OrderRequest(id, token, TeasableType.VOD_SEASON.serialized)

        class VodOrderRequest constructor(id: String, token: String) : OrderRequest(id, token, TeasableType.VOD_EPISODE.serialized)

    }

}
