/*
 * Holds the user's Wi-Fi and mobile bitrate choices and the push-notification switch, which Gson
 * fills by the serialized names.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * The user's app settings, kept as JSON in the settings preferences.
 */
class SettingsInfo {

    @SerializedName("wifi_bitrate")
    var wifiBitrate: Bitrate? = null

    @SerializedName("mobile_bitrate")
    var mobileBitrate: Bitrate? = null

    /**
     * Stays true when the JSON lacks this key, because the class has a no-arg constructor for Gson
     * to use.
     */
    @SerializedName("push_notifications_enabled")
    private var pushNotificationsEnabled: Boolean = true

    fun arePushNotificationsEnabled(): Boolean = pushNotificationsEnabled

    fun setPushNotificationsEnabled(enabled: Boolean) {
        pushNotificationsEnabled = enabled
    }
}
