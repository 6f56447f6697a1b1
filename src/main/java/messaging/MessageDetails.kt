/*
 * Gson model of a message with code, name, body and two flags, all nullable and set only
 * internally or by deserialization.
 */
package messaging

import com.google.gson.annotations.SerializedName

class MessageDetails {
    @SerializedName("code")
    var code: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("body")
    var body: String? = null
        private set

    @SerializedName("subscribed")
    var subscribed: Boolean? = null
        private set

    @SerializedName("manda")
    var mandatory: Boolean? = null
        private set
}
