/*
 * Builds the network payload of the analytics events anew on each read, from the
 * ConnectivityManager and WifiManager of the application context. The network type comes from the
 * capabilities of the active network. The Wi-Fi fields come from the current connection info, and
 * the channel is derived from its frequency.
 */
package info

import analytics.Payload
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

/**
 * The network the device is on, as the analytics events report it.
 */
class NetworkInfoProvider(context: Context) {

    /**
     * Both managers come from applicationContext, so the provider holds the application and not
     * the context passed in.
     */
    private val connectivityManager = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifiManager = context.applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager

    val networkInfo: Payload.NetworkInfo
        get() {
            // connectionInfo may be null; then the text fields become empty strings and the number
            // fields become 0.
            val wifiInfo = wifiManager.connectionInfo
            return Payload.NetworkInfo(
                networkType = networkType(),
                bssid = wifiInfo?.bssid.orEmpty(),
                ssid = wifiInfo?.ssid.orEmpty(),
                channel = wifiInfo?.let { channelOf(it.frequency) } ?: 0,
                frequency = wifiInfo?.frequency ?: 0,
                signal = wifiInfo?.rssi ?: 0,
                linkSpeed = wifiInfo?.linkSpeed ?: 0,
                wifiState = wifiState()
            )
        }

    private fun networkType(): String {
        // With no active network, or no capabilities for it, the type is "none".
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return NETWORK_NONE
        // The order matters: a network that has both the Wi-Fi and the cellular transport reports
        // "wifi".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NETWORK_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NETWORK_ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_CELLULAR
            else -> NETWORK_OTHER
        }
    }

    private fun wifiState(): String = when (wifiManager.wifiState) {
        WifiManager.WIFI_STATE_ENABLED -> "enabled"
        WifiManager.WIFI_STATE_ENABLING -> "enabling"
        WifiManager.WIFI_STATE_DISABLING -> "disabling"
        WifiManager.WIFI_STATE_DISABLED -> "disabled"
        else -> "unknown"
    }

    /**
     * Maps a frequency in MHz to a Wi-Fi channel: 2437 gives (2437 - 2407) / 5 = 6 and 5180 gives
     * (5180 - 5000) / 5 = 36. 2484 is handled on its own because the formula would give 15 instead
     * of 14. Any frequency outside these ranges gives 0.
     */
    private fun channelOf(frequency: Int): Int = when (frequency) {
        2484 -> 14
        in 2412..2472 -> (frequency - 2407) / 5
        in 5000..5900 -> (frequency - 5000) / 5
        else -> 0
    }

    private companion object {
        const val NETWORK_NONE = "none"
        const val NETWORK_WIFI = "wifi"
        const val NETWORK_ETHERNET = "ethernet"
        const val NETWORK_CELLULAR = "cellular"
        const val NETWORK_OTHER = "other"
    }
}
