/*
 * Declares the connection flags, Wi-Fi details and network-info stream a monitor exposes, and
 * extends the connectivity listener so implementations can receive network updates.
 */
package app.data

import android.net.NetworkInfo
import com.google.common.base.Optional

interface NetworkState : ConnectivityReceiver.ConnectivityListener {

    val isConnected: Boolean
    val isMobileConnected: Boolean
    val isEthernetConnected: Boolean
    val isWifiConnected: Boolean

    val downstreamKbps: Int

    val signalStrength: Int
    val ssid: String
    val bssid: String
    val wifiFrequency: Int
    val wifiQuality: Int

    val isUnmeteredNetwork: Boolean

    val networkInfoObservable: io.reactivex.Observable<Optional<NetworkInfo>>

    fun startMonitoring()
}
