/*
 * Loads one VOD movie by id, delegating directly to the service's single-result call.
 */
package vod2

import app.vod.api.VodService
import com.lanvonex.core.model.VodMovie
import io.reactivex.Single

class VodMovieFetcher(private val vodZapiInterface: VodService) {

    fun fetchMovie(movieId: String): Single<VodMovie> = vodZapiInterface.getMovie(movieId)
}
