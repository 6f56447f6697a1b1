/*
 * Declares the ZAPI endpoints as a Retrofit interface, and Retrofit generates the implementation
 * by building each request from the annotations and converting the body into the declared type.
 * Three calling styles coexist: Single methods run when subscribed, suspend methods run inside a
 * coroutine, and Call methods are executed or enqueued by the caller. Path placeholders in braces
 * are filled from @Path arguments, @FormUrlEncoded methods send @Field arguments as a form body,
 * and @QueryMap(encoded = true) appends extra pre-encoded query parameters. The Single and suspend
 * signatures match the lambda types that safeCallWithRetry and safeCallWithRetrySuspend take.
 */
package com.lanvonex.core.service.retrofit

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.SubNavigationResponse
import com.lanvonex.core.service.response.AdCompletionResponse
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.response.ChannelDetailsResponseV4
import com.lanvonex.core.service.response.ChannelsResponseV2
import com.lanvonex.core.service.response.ConnectedContentsResponse
import com.lanvonex.core.service.response.ConsentResponse
import com.lanvonex.core.service.response.FavoritesResponse
import com.lanvonex.core.service.response.IsoLanguageNamesResponse
import com.lanvonex.core.service.response.PageResponse
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.service.response.PlaylistResponse
import com.lanvonex.core.service.response.RecordingResponse
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.service.response.SeriesResponse
import com.lanvonex.core.service.response.StopDalnoVikResponse
import com.lanvonex.core.service.response.TeaserCollectionResponse
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.network_util.response.ZapiSuccessResponse
import app.external.ExternalSearchResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import timeshift.register.RegisterTimeshiftResponse

/**
Retrofit Api for ZAPI endpoints.
 */
interface ZapiApi {
    /** # Advertisement **/

    /**
     * Information about the next display ad to watch.
     */
    @GET("zapi/v2/ad/display")
    fun getAdDisplay(@Query("ad_style") ad_style:String,
                     @Query("cid") cid:String?): Single<AdResponse>

    /**
     * Call made after the ad has been watched.
     */
    @GET("zapi/v2/ad/completed")
    fun getAdCompleted(): Single<AdCompletionResponse>

    /** # Devices **/

    @POST("zapi/timeshift/register/{cid}")
    fun registerTimeshift(@Path("cid") cid: String): Single<RegisterTimeshiftResponse>

    /** # Locale **/

    /**
     * All channels for the given pgHash.
     */
    @GET("zapi/v2/cached/channels/{pgHash}")
    suspend fun getChannels(
        @Path("pgHash") pgHash: String,
        @Query("details") details:String="False",
    ): ChannelsResponseV2

    /**
     * Information about a single channel.
     */
    @GET("zapi/v4/cached/channel_details/{pgHash}/{cid_or_alias}")
    fun getChannelDetailsV4(@Path("pgHash") pgHash: String,
                            @Path("cid_or_alias") cidOrAlias: String): Single<ChannelDetailsResponseV4>

    /**
     * List of favorite channels for current account.
     */
    @GET("zapi/channels/favorites")
    suspend fun getFavorites(): FavoritesResponse

    /**
     * Set the Partner. Returns a Call instead of a Single.
     */
    @FormUrlEncoded
    @POST("zapi/session/partner/set")
    fun setPartner(@Field("partner") partner:String): Call<ZapiSuccessResponse>

    /** # Playlist **/

    /** All items in playlist. */
    @GET("zapi/v2/playlist")
    fun getPlaylist(): Single<PlaylistResponse>

    /** Add program to playlist. **/
    @FormUrlEncoded
    @POST("zapi/playlist/program")
    fun addProgramRecording(@Field("program_id") programId: Long): Single<RecordingResponse>

    /** Restore deleted recording with provided id. **/
    @FormUrlEncoded
    @POST("zapi/playlist/recording/undelete")
    fun undeleteRecording(@Field("recording_id") recordingId: Long): Single<RecordingResponse>

    /**
     * Remove recording with provided id from playlist.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/remove")
    fun removeFromPlaylist(@Field("recording_id") recordingId: Long): Single<PlaylistDurationResponse>

    /** Remove multiple recordings from playlist. **/
    @FormUrlEncoded
    @POST("zapi/playlist/batch_remove")
    fun batchRemoveRecordings(
        @Field("recording_ids") recordingIds: String?,
        @Field("teaser_collection_public_id") allCollectionPublicId: String?,
        @Field("force") force: String?,
        @Field("exclude_recording_ids") excludeRecordingIds: String?,
        @QueryMap(encoded = true) options: Map<String, String>
    ): Single<RecordingsBatchRemovalResponse>

    /** # Powerguide **/

    /**
     * Page with the given id.
     */
    @GET("zapi/v2/cached/{pgHash}/pages/{pageId}")
    fun getPage(@Path("pgHash") pgHash: String,
                @Path("pageId") pageId: String): Single<PageResponse>

    /**
     * Teaser collection with the given id.
     */
    @GET("zapi/v2/cached/{pgHash}/teaser_collections/{teaserId}")
    fun getTeaserCollection(@Path("pgHash") pgHash: String,
                            @Path("teaserId") teaserId: String,
                            @Query("page") page: Int,
                            @Query("per_page") per_page: Int,
                            @Query("sorting") sorting: String?,
                            @QueryMap(encoded = true) options: Map<String, String>): Single<TeaserCollectionResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped, whereas endpoints without the slash are relative and keep it.
     * Only the program-guide hash is sent.
     */
    @GET("/zapi/cached/{pgHash}/program/connected_contents")
    fun getConnectedContents(@Path("pgHash") pgHash: String): Single<ConnectedContentsResponse?>

    /**
     * Sub navigation with the given public id.
     */
    @GET("zapi/sub_navigations/{sub_navigation_public_id}")
    fun getSubNavigation(@Path("sub_navigation_public_id") subNavigationPublicId: String): Single<SubNavigationResponse>

    /** # Guide End **/

    /** # Player **/
    @FormUrlEncoded
    @POST("zapi/watch/live/{cid}")
    fun watchLive(@Path("cid") cid: String,
                  @Field("stream_type") stream_type: String,
                  @Field("youth_protection_pin") youth_protection_pin: String?,
                  @Field("wifi_or_better") wifi_or_better: String,
                  @Field("cast_stream_type") cast_stream_type: String?,
                  @Field("max_drm_lvl") max_drm_lvl: String,
                  @Field("max_hdcp_type") max_hdcp_type: String,
                  @Field("cast_max_drm_lvl") cast_max_drm_lvl: String,
                  @Field("cast_max_hdcp_type") cast_max_hdcp_type: String,
                  @Field("quality") quality: String?,
                  @Field("https_watch_urls") https_watch_urls: String,
                  @Field("enable_eac3") enable_eac3: Boolean,
                  @Field("enable_ac3") enable_ac3: Boolean,
                  @Field("preview") preview: String?): Single<WatchResponse>

    @FormUrlEncoded
    @POST("zapi/watch/recording/{recording_id}")
    fun watchRecording(@Path("recording_id") recording_id: Long,
                       @Field("stream_type") stream_type: String,
                       @Field("youth_protection_pin") youth_protection_pin: String?,
                       @Field("wifi_or_better") wifi_or_better: String,
                       @Field("cast_stream_type") cast_stream_type: String?,
                       @Field("max_drm_lvl") max_drm_lvl: String,
                       @Field("max_hdcp_type") max_hdcp_type: String,
                       @Field("cast_max_drm_lvl") cast_max_drm_lvl: String,
                       @Field("cast_max_hdcp_type") cast_max_hdcp_type: String,
                       @Field("quality") quality: String?,
                       @Field("https_watch_urls") https_watch_urls: String,
                       @Field("enable_eac3") enable_eac3: Boolean,
                       @Field("enable_ac3") enable_ac3: Boolean,
                       @Field("with_schedule") with_schedule: Boolean?): Single<WatchResponse>

    /**
     * Keyed by channel id. resume_time is sent as plain integer text, so 90 becomes
     * resume_time=90, and there is no preview or schedule field.
     */
    @FormUrlEncoded
    @POST("zapi/timeshift/watch/{cid}")
    fun watchTimeshift(@Path("cid") cid: String,
                       @Field("stream_type") stream_type: String,
                       @Field("youth_protection_pin") youth_protection_pin: String?,
                       @Field("wifi_or_better") wifi_or_better: String,
                       @Field("resume_time") resume_time: Int,
                       @Field("cast_stream_type") cast_stream_type: String?,
                       @Field("max_drm_lvl") max_drm_lvl: String,
                       @Field("max_hdcp_type") max_hdcp_type: String,
                       @Field("cast_max_drm_lvl") cast_max_drm_lvl: String,
                       @Field("cast_max_hdcp_type") cast_max_hdcp_type: String,
                       @Field("quality") quality: String?,
                       @Field("https_watch_urls") https_watch_urls: String,
                       @Field("enable_eac3") enable_eac3: Boolean,
                       @Field("enable_ac3") enable_ac3: Boolean): Single<WatchResponse>

    /**
     * Root-relative path like getConnectedContents. Unlike the live and recording calls, it sends
     * no DRM, HDCP or quality limits, and cast_stream_type is required. term_token and
     * youth_protection_pin may be null, and are then left out of the form.
     */
    @FormUrlEncoded
    @POST("/zapi/watch/vod/video")
    fun watchVodVideo(@Field("teasable_id")teasableId:String,
                      @Field("teasable_type")teasableType:String,
                      @Field("term_token")termToken:String?,
                      @Field("stream_type")streamType:String,
                      @Field("cast_stream_type")castStreamType:String,
                      @Field("https_watch_urls")httpsWatchUrls:String,
                      @Field("enable_eac3")enableEAC3:Boolean,
                      @Field("enable_ac3")enableAC3:Boolean,
                      @Field("youth_protection_pin")youthProtectionPin:String?):Single<WatchResponse>

    @FormUrlEncoded
    @POST("zapi/watch/vod/trailer")
    fun watchVodTrailer(@Field("teasable_id")teasableId:String,
                      @Field("teasable_type")teasableType:String,
                      @Field("stream_type")streamType:String,
                      @Field("cast_stream_type")castStreamType:String,
                      @Field("https_watch_urls")httpsWatchUrls:String,
                      @Field("enable_eac3")enableEAC3:Boolean,
                      @Field("enable_ac3")enableAC3:Boolean):Single<WatchResponse>

    @GET("zapi/avod/videos/{avodToken}")
    fun getAvodVideoCall(@Path("avodToken") avodToken: String): Call<AvodVideo>

    /**
     * The token goes in the path rather than the form. The field set matches watchLive without
     * quality and preview.
     */
    @FormUrlEncoded
    @POST("zapi/avod/videos/{avodToken}/watch")
    fun watchAvodVideo(@Path("avodToken") avodToken: String,
                       @Field("youth_protection_pin") youth_protection_pin: String?,
                       @Field("stream_type") stream_type: String,
                       @Field("cast_stream_type") cast_stream_type: String?,
                       @Field("max_drm_lvl") max_drm_lvl: String,
                       @Field("max_hdcp_type") max_hdcp_type: String,
                       @Field("cast_max_drm_lvl") cast_max_drm_lvl: String,
                       @Field("cast_max_hdcp_type") cast_max_hdcp_type: String,
                       @Field("https_watch_urls") https_watch_urls: String,
                       @Field("enable_eac3") enable_eac3: Boolean,
                       @Field("enable_ac3") enable_ac3: Boolean): Single<WatchResponse>

    /**
     * Same endpoint as getAvodVideoCall, but exposed as a Single that runs on subscription instead
     * of a Call the caller executes.
     */
    @GET("zapi/avod/videos/{avodToken}")
    fun getAvodVideo(@Path("avodToken") avodToken: String): Single<AvodVideo>

    /**
     * Takes no parameters and suspends until the response is converted. A non-success HTTP status
     * or network failure surfaces as an exception thrown from the call.
     */
    @GET("zapi/cached/language_names")
    suspend fun getLanguageNames(): IsoLanguageNamesResponse

    /**
     * With encoded = true, Retrofit inserts the text verbatim. A raw search such as tom & jerry
     * would split into a second query parameter at the ampersand, while the encoded form
     * tom+%26+jerry arrives as one value.
     */
    @GET("zapi/cached/{pgHash}/external/content/search")
    fun searchExternalContent(@Path("pgHash") pgHash: String,
                              @Query(value = "query", encoded = true) query: String): Single<ExternalSearchResponse> //IMPORTANT: Your search term must be encoded with URLEncoder.encode() before passing it into this function!

    /**
     * Plain GET with no parameters, parsed into ConsentResponse.
     */
    @GET("zapi/zuya_list_consents")
    fun listConsents(): Single<ConsentResponse>

    /**
     * Both values are sent as form fields. A caller with a Boolean setting must turn it into text
     * first, because value is typed String, unlike the Boolean fields in the watch calls.
     */
    @FormUrlEncoded
    @POST("zapi/zuya_update_consent")
    fun updateConsent(@Field("consent") consent: String,
                      @Field("value") value: String): Single<ZapiSuccessResponse>

    @GET
    fun fetchUrlCall(@Url url: String): Call<ZapiSuccessResponse>

    /**
     * Retrofit drops query parameters whose argument is null. With seasonNumber = 3 and the three
     * String options null, the request carries only tv_series_id, cid and season_number=3.
     * Parameter names differ from the query keys, for example activeParam fills recordings_only.
     */
    @GET("zapi/series")
    fun getSeries(@Query("tv_series_id") seriesId: Int,
                  @Query("cid") cid: String,
                  @Query("recordings_only") activeParam: String?,
                  @Query("season_number") seasonNumber: Int?,
                  @Query("sorting") option: String?,
                  @Query("all_seasons") worksWithAllPlanParam: String?) : Single<SeriesResponse>

    /**
     * Sends the series id, channel and force flag as form fields, and parses the reply as
     * RecordingResponse, the same type the single-program recording calls use.
     */
    @FormUrlEncoded
    @POST("zapi/series_recording/start")
    fun startDalnoVik(@Field("tv_series_id") tvSeriesId: Int,
                             @Field("cid") cid: String,
                             @Field("series_force") seriesForce: Boolean): Single<RecordingResponse>

    /**
     * Takes the same series and channel pair as startDalnoVik, but no force flag.
     */
    @FormUrlEncoded
    @POST("zapi/series_recording/remove")
    fun stopDalnoVik(@Field("tv_series_id") tvSeriesId: Int,
                             @Field("cid") cid: String): Single<StopDalnoVikResponse>

    /**
     * Returns a Call like setPartner and fetchUrlCall, so nothing is sent until the caller
     * executes or enqueues it.
     */
    @FormUrlEncoded
    @POST("zapi/forgot-password")
    fun forgotPassword(@Field("login") login: String): Call<ZapiSuccessResponse>

    /**
     * Posts to the same path as addProgramRecording, adding series and series_force to the program
     * id. series is free text, while series_force is sent as true or false.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/program")
    fun recordProgramSeries(@Field("program_id") programId: Long,
                            @Field("series") series: String,
                            @Field("series_force") seriesForce: Boolean): Single<RecordingResponse>

    /**
     * All three fields are non-null, so every request carries shop_id, receipt_data and autorenew,
     * with autorenew sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("zapi/account/subscribe")
    fun subscribeAccount(
        @Field("shop_id") shopId: String,
        @Field("receipt_data") receiptData: String,
        @Field("autorenew") autorenew: Boolean
    ): Single<ZapiSuccessResponse>
}
