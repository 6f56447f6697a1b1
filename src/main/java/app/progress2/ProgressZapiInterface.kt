/*
 * Retrofit declarations for zapi broadcast status: a form-encoded POST that updates one
 * broadcast's position, a GET for one show and a GET for all statuses.
 */
package app.progress2

import app.progress.data.BroadcastStateResponse
import app.progress.data.BroadcastStatesResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ProgressZapiInterface {

    @FormUrlEncoded
    @POST("zapi/broadcast/status/update_position")
    fun setPosition(@Field("broadcast_id") broadcastId: String, @Field("position") position: String): Single<BroadcastStateResponse>

    @GET("zapi/broadcast/status/{showId}")
    fun getProgress(@Path("showId") showId: String): Single<BroadcastStateResponse>

    @GET("zapi/broadcast/status")
    fun getAllStatus(): Single<BroadcastStatesResponse>

}
