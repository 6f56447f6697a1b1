/*
 * Holds the data attached to every analytics event and flattens part of it into URL query text
 * through the query builder helpers. Each fragment starts with '&', so the result can be appended
 * directly after the event type.
 */
package analytics

import analytics.Payload.DeviceInfo
import analytics.Payload.NetworkInfo
import analytics.Payload.StreamInfo2
import analytics.Payload.TimingInfo
import analytics.Payload.UserInfo

data class Payload(
    val networkInfo: NetworkInfo,
    val timingInfo: TimingInfo? = null,
    val streamInfo: StreamInfo2? = null,
    val userInfo: UserInfo,
    val deviceInfo: DeviceInfo

) {
    /**
     * Order is device, then user, then network; timingInfo and streamInfo are never written to the
     * query.
     */
    fun buildQuery(): String {
        return deviceInfoQuery(deviceInfo) +
            userInfoQuery(userInfo) +
            networkInfoQuery(networkInfo)
    }

    data class NetworkInfo(
        val networkType: String,
        val bssid: String,
        val ssid: String,
        val channel: Int,
        val frequency: Int,
        val signal: Int,
        val linkSpeed: Int,
        val wifiState: String
    )

    data class DeviceInfo(
        val appProject: String = "",
        val appVersion: String = "",
        val deviceResolution: String = "",
        val uuid: String = ""
    )

    data class UserInfo(
        val publicId: String,
        val globalAccountId: String = ""
    )

    /**
     * No fields, so a timing or stream value carries no data.
     */
    class TimingInfo
    class StreamInfo2
}
