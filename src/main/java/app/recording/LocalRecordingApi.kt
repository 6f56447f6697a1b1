/*
 * Retrofit interface for the local-recording endpoints: scheduling and cancelling recordings,
 * listing a recorder's pending and recently completed recordings, and listing recorders. Each call
 * returns an RxJava Single that emits the parsed response once or fails.
 */
package app.recording

import com.lanvonex.lpvr.localrecording.model.LocalRecorderStatusResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordersResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingsResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LocalRecordingApi {

    @FormUrlEncoded
    @POST("zapi/lpvr/schedule_recording")
    fun scheduleRecording(
        @Field("recorder_id") recorderId: Long,
        @Field("program_id") programId: Long
    ): Single<LocalRecordingResponse>

    @FormUrlEncoded
    @POST("zapi/lpvr/cancel_recording")
    fun cancelRecording(@Field("recording_id") recordingId: Long): Single<LocalRecorderStatusResponse>

    /**
     * The recorder id goes into the query string, for example ?recorder_id=7.
     */
    @GET("zapi/lpvr/pending_recordings")
    fun getPendingRecordings(@Query("recorder_id") recorderId: Long): Single<LocalRecordingsResponse>

    @GET("zapi/lpvr/recent_completions")
    fun getRecentCompletions(@Query("recorder_id") recorderId: Long): Single<LocalRecordingsResponse>

    @GET("zapi/lpvr/recorders")
    fun getRecorders(): Single<LocalRecordersResponse>

}
