/*
 * Declares a Retrofit interface for two session endpoints, each returning an RxJava Single. The
 * first is a form-encoded POST that requests replay watch data for a channel and program, sending
 * stream, DRM, HDCP, cast, quality, codec and schedule options. The second is a GET for ccs info.
 */
package zapi.watch

import com.lanvonex.core.model.zapi.v3.watch.WatchReplayResponse
import io.reactivex.Single
import messaging.InAppMessagingBridgeInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface WatchReplayApi {
    @FormUrlEncoded
    @POST("zapi/v3/watch/replay/{cid}/{programId}")
    fun fetchWatchReplay(
        @Path("cid") channelId: String?,
        @Path("programId") programId: Long,
        @Field("stream_type") streamType: String?,
        @Field("max_drm_lvl") drmLevel: String?,
        @Field("max_hdcp_type") hdcpLevel: String?,
        @Field("https_watch_urls") httpsSupport: String?,
        @Field("youth_protection_pin") youthProtectionPin: String?,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("cast_max_drm_lvl") castDrmType: String?,
        @Field("cast_max_hdcp_type") castHdcpType: String?,
        @Field("quality") bitrateQuality: String?,
        @Field("enable_aac") enableAac: Boolean?,
        @Field("enable_eac3") enableEac3: Boolean?,
        @Field("with_schedule") useServerEpgTime: Boolean?
    ): Single<WatchReplayResponse>

    @GET("zapi/v3/session/ccs_info")
    fun getCcsInfo(): Single<InAppMessagingBridgeInfo>
}
