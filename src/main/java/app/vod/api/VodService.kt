/*
 * Retrofit interface for the VoD backend, covering watch-list changes and listing, search,
 * ordering, subscriptions, movie, series and episode details, and reading or updating watch
 * status. Each method returns an RxJava Single that emits the parsed response once or fails. Paths
 * with a leading slash resolve from the host root, and the others resolve relative to the base
 * URL's path.
 */
package app.vod.api

import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodOrderResponse
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.LanmeBexResponse
import com.lanvonex.core.model.LanmeBexUpdateData
import com.lanvonex.core.model.VodSubscriptionResponse
import com.lanvonex.core.model.VodWatchListResponse
import com.lanvonex.core.service.response.SearchVodResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VodService {
    /**
     * A form-encoded POST that identifies the item by teasable id and type, as removeFromWatchList
     * and orderVod also do.
     */
    @FormUrlEncoded
    @POST("zapi/v2/vod/watch_list/add")
    fun addToWatchList(
        @Field("teasable_id") teasableId: String,
        @Field("teasable_type") type: String
    ): Single<VodWatchListResponse>

    @FormUrlEncoded
    @POST("zapi/v2/vod/watch_list/remove")
    fun removeFromWatchList(
        @Field("teasable_id") teasableId: String,
        @Field("teasable_type") type: String
    ): Single<VodWatchListResponse>

    /**
     * Get watch list
     */
    @GET("zapi/v2/vod/watch_list")
    fun getWatchList(): Single<VodWatchListResponse>

    /**
     * With encoded = true the query is sent as given, so the caller must URL-encode it.
     */
    @GET("zapi/cached/{pgHash}/vod/search")
    fun searchVod(
        @Path("pgHash") pgHash: String,
        @Query("query", encoded = true) query: String
    ): Single<SearchVodResponse>

    @FormUrlEncoded
    @POST("zapi/vod/order")
    fun orderVod(
        @Field("teasable_type") teasableType: String,
        @Field("teasable_id") teasableId: String,
        @Field("term_token") termToken: String
    ): Single<VodOrderResponse>

    @GET("/zapi/vod/subscriptions")
    fun getSubscriptions(): Single<VodSubscriptionResponse>

    @GET("/zapi/vod/movies/{movieId}")
    fun getMovie(@Path("movieId") movieId: String): Single<VodMovie>

    /**
     * A null seasonId leaves out the season_id parameter.
     */
    @GET("zapi/vod/series/{series_id}")
    fun getSeries(
        @Path("series_id") seriesId: String,
        @Query("season_id") seasonId: String?
    ): Single<QuadeFen>

    @GET("/zapi/vod/episodes/{episodeId}")
    fun getEpisode(@Path("episodeId") episodeId: String): Single<VodEpisode>

    /**
     * Null language codes or a null position are left out of the form body.
     */
    @FormUrlEncoded
    @POST("/zapi/vod/status/update")
    fun updateLanmeBex(
        @Field("teasable_type") teasableType: String,
        @Field("teasable_id") teasableId: String,
        @Field("audio_language_code") audioLanguageCode: String?,
        @Field("caption_language_code") captionLanguageCode: String?,
        @Field("position") position: Long?
    ): Single<LanmeBexUpdateData>

    /**
     * Retrieves the VoD watch status.
     */
    @GET("/zapi/vod/status")
    fun getLanmeBex(): Single<LanmeBexResponse>
}
