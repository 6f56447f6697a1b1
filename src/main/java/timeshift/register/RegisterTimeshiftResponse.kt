/*
 * Gson-mapped timeshift registration response: the registration time and allowed offset in
 * seconds, the allowed quality level and a forward-seeking flag.
 */
package timeshift.register

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.QualityLevel

data class RegisterTimeshiftResponse(
    @SerializedName("registered_at")
    val registeredAtInSec: Int,
    @SerializedName("allowed_offset")
    val allowedOffsetInSec: Int,
    @SerializedName("allowed_quality")
    val allowedQuality: QualityLevel,
    @SerializedName("forward_seeking")
    val isForwardSeeking: Boolean
)
