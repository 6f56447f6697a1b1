/*
 * Describes, per program, whether recording, series recording, replay and VOD are allowed, and the
 * limits that apply. Gson fills it from JSON, and every field may be null.
 */
package model

import com.google.gson.annotations.SerializedName
import com.lanvonex.zsessionmanager.internal.network.model.v3.ReplayAvailabilityV3Dto

class RecordingEligibility(
    @SerializedName("local_recording_eligible") val localRecordingEligible: Boolean? = null,
    @SerializedName("recording_duration_limit") val recordingDurationLimit: Int? = null,
    @SerializedName("recording_earliest_start_time") val recordingEarliestStart: String? = null,
    @SerializedName("recording_number_limit") val recordingNumberLimit: Int? = null,
    @SerializedName("recording_series_eligible") val recordingSeriesEligible: Boolean? = null,
    @SerializedName("recording_subscribable") val recordingSubscribable: Boolean? = null,
    @SerializedName("replay_availability") val replayAvailability: ReplayAvailabilityV3Dto? = null,
    @SerializedName("replay_earliest_start_time") val replayEarliestStart: String? = null,
    @SerializedName("vod_eligible") val vodEligible: Boolean? = null
)
