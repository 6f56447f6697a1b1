/*
 * Caches the latest network info in a BehaviorSubject and derives connection type, bandwidth and
 * Wi-Fi details from it. The subject starts absent and is seeded in init with the active network
 * info. updateNetworkInfo, the listener override, replaces it, and startMonitoring registers a
 * ConnectivityReceiver that is given this monitor. The connection flags read only the cached info.
 * downstreamKbps and the Wi-Fi getters query system services live, and each Wi-Fi getter does so
 * only while the cached info reports Wi-Fi as connected.
 */
package app.data

import android.annotation.TargetApi
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import com.google.common.base.Optional
import io.reactivex.subjects.BehaviorSubject
import mg.telma.tvplay.R

class NetworkMonitor(private val context: Context) : NetworkState {

    /**
     * A BehaviorSubject, so each new subscriber gets the current value at once.
     */
    private val networkInfoSubject: BehaviorSubject<Optional<NetworkInfo>> = BehaviorSubject.createDefault(Optional.absent())
    override val networkInfoObservable: io.reactivex.Observable<Optional<NetworkInfo>> = networkInfoSubject

    init {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkInfoSubject.onNext(Optional.fromNullable(connectivityManager.activeNetworkInfo))
    }

    /**
     * Looked up through the application context on each access.
     */
    private val connectivityManager: ConnectivityManager
        get() = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val wifiManager: WifiManager?
        get() = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    override val isConnected: Boolean
        get() {
            // A missing value or absent info counts as not connected, here and in the other flags.
            val networkInfo = networkInfoSubject.value?.orNull()
            return networkInfo != null && networkInfo.isConnected
        }

    override val isMobileConnected: Boolean
        get() {
            val networkInfo = networkInfoSubject.value?.orNull()
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }

    override val isEthernetConnected: Boolean
        get() {
            val networkInfo = networkInfoSubject.value?.orNull()
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_ETHERNET
        }

    /**
     * 2437 MHz gives (2437-2412)/5+1 = 6, and 5180 MHz gives (5180-5170)/5+34 = 36. Anything
     * outside both bands, including 0, gives -1.
     */
    private fun frequencyToChannel(frequency: Int): Int {
        return if (frequency in 2412..2484) {
            (frequency - 2412) / 5 + 1
        } else if (frequency in 5170..5825) {
            (frequency - 5170) / 5 + 34
        } else {
            -1
        }
    }

    override val isWifiConnected: Boolean
        get() {
            val networkInfo = networkInfoSubject.value?.orNull()
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }

    /**
     * -1 below API 23, when there is no active network, or when its capabilities are null.
     */
    override val downstreamKbps: Int
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    networkCapabilities?.linkDownstreamBandwidthKbps ?: -1
                } else {
                    -1
                }
            } else {
                -1
            }
        }

    override val signalStrength: Int
        get() {
            var signalStrength = -1
            if (isWifiConnected) {
                wifiManager?.let {
                    // With 100 levels the result ranges from 0 to 99; it stays -1 when not on
                    // Wi-Fi or when no WifiManager is available.
                    signalStrength = WifiManager.calculateSignalLevel(it.connectionInfo.rssi, 100)
                }
            }
            return signalStrength
        }

    /**
     * An empty string when not on Wi-Fi or when there is no WifiManager; the same holds for bssid.
     */
    override val ssid: String
        get() {
            var ssid = ""
            if (isWifiConnected) {
                wifiManager?.let {
                    ssid = it.connectionInfo.ssid ?: ""
                }
            }
            return ssid
        }

    override val bssid: String
        get() {
            var bssid = ""
            if (isWifiConnected) {
                wifiManager?.let {
                    bssid = it.connectionInfo.bssid ?: ""
                }
            }
            return bssid
        }

    /**
     * 0 when not on Wi-Fi, which frequencyToChannel maps to -1.
     */
    @get:TargetApi(21)
    override val wifiFrequency: Int
        get() {
            var frequency = 0
            if (isWifiConnected) {
                wifiManager?.let {
                    frequency = it.connectionInfo.frequency
                }
            }
            return frequency
        }

    /**
     * The Wi-Fi channel number derived from the frequency, not a signal measure.
     */
    override val wifiQuality: Int
        get() = frequencyToChannel(wifiFrequency)

    override val isUnmeteredNetwork: Boolean
        get() {
            val networkInfo = networkInfoSubject.value?.orNull()
            // The TV UI flag makes the network count as unmetered regardless of the connection
            // type.
            return context.resources.getBoolean(R.bool.tv_ui) ||
                (networkInfo != null && networkInfo.isConnected &&
                    (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_ETHERNET))
        }

    override fun updateNetworkInfo(info: NetworkInfo?) {
        networkInfoSubject.onNext(Optional.fromNullable(info))
    }

    /**
     * Each call registers another receiver with the given context.
     */
    override fun startMonitoring() {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(ConnectivityReceiver(this), intentFilter)
    }
}
