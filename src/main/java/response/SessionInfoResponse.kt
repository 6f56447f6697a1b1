/*
 * Gson model of the session info reply. Its details carry the session info and the tracking
 * configuration as raw JSON objects, each null when its key is missing.
 */
package response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class SessionInfoResponse(
    @SerializedName("details") val details: Details? = null
) {
    class Details(
        @SerializedName("session_info_response") val sessionInfoResponse: JsonObject? = null,
        @SerializedName("tracking_configuration") val trackingConfiguration: JsonObject? = null
    )
}
