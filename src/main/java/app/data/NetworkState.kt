package app.data

import android.net.NetworkInfo
import i8.j_2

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

    val networkInfoObservable: dl.o_2<j_2<NetworkInfo>>

    fun startMonitoring()
}
