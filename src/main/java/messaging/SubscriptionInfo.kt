/*
 * Gson model carrying one nullable subscribed flag from the JSON.
 */
package messaging

import com.google.gson.annotations.SerializedName

class SubscriptionInfo {
    @SerializedName("subscribed")
    var subscribed: Boolean? = null
        private set
}
