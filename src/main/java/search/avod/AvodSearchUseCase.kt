/*
 * Runs a video search through the API client inside a Single and maps each returned video to a
 * search result with parsed image and logo URIs. The client call runs synchronously on whichever
 * thread subscribes, once per subscription. When the session has VOD disabled, it emits an empty
 * list without calling the client.
 */
package search.avod

import android.net.Uri
import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import app.zapi.service.ZapiClient
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.util.ImageSize
import io.reactivex.Single
import io.reactivex.SingleEmitter
import search.AvodSearchResult
import search.AvodVideoSearchAction
import search.SearchAction
import session2.SessionManager

class AvodSearchUseCase(
    private var zapiClient: ZapiClient,
    private val zSessionManager: SessionManager,
    private val zapiImageUrlFactory: ZapiImageUrlFactory
) {

    // A missing response fails with NullPointerException, an unsuccessful one or one without videos with IllegalStateException.
    private fun performSearch(query: String, subscriber: SingleEmitter<List<AvodSearchResult>>) = if (zSessionManager.isVodEnabled) {
        try {
            val response = zapiClient.searchAvodVideos(query)
            if (response != null) {
                // onSuccess returns Unit, not null. So the elvis branch runs only when the
                // response is unsuccessful or has no video list.
                response.takeIf { it.isSuccess }?.avodVideos?.let { avodVideos ->
                    subscriber.onSuccess(avodVideos.map { toSearchResult(it) })
                } ?: subscriber.tryOnError(IllegalStateException())
            } else {
                subscriber.tryOnError(NullPointerException())
            }
        } catch (e: Exception) {
            // tryOnError does not forward the error to the global RxJava error handler when the
            // subscriber has already been disposed.
            subscriber.tryOnError(e)
        }
    } else {
        subscriber.onSuccess(emptyList<AvodSearchResult>())
    }

    fun search(query: String): Single<List<AvodSearchResult>> {
        return Single.create<List<AvodSearchResult>> { subscriber -> performSearch(query, subscriber) }
    }

    /**
     * The URL factory may return null for a token. In that case the image or logo Uri is null
     * rather than parsed.
     */
    private fun toSearchResult(video: AvodVideo) = AvodSearchResult(
        video.title,
        video.subtitle,
        zapiImageUrlFactory.getImageUrl(video.imageToken, ImageSize.DETAIL_LOW)?.let(Uri::parse),
        zapiImageUrlFactory.getLogoUrl(video.brandLogoToken, ImageOptions.Logo(true))?.let(Uri::parse),
        AvodVideoSearchAction(video)
    )
}
