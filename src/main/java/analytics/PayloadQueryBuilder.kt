/*
 * Builds the "&name=value" fragments for device, user and network info that Payload.buildQuery
 * joins. Optional strings are dropped when empty, while the network fields and public_id are
 * always written, even when empty.
 */
package analytics

import analytics.Payload.DeviceInfo
import analytics.Payload.NetworkInfo
import analytics.Payload.UserInfo

fun deviceInfoQuery(deviceInfo: DeviceInfo): String {
    return with(deviceInfo) {
        buildDeviceQuery(appProject, appVersion, deviceResolution, uuid)
    }
}

fun networkInfoQuery(networkInfo: NetworkInfo): String {
    return networkInfo.buildNetworkQuery()
}

fun userInfoQuery(userInfo: UserInfo): String {
    return with(userInfo) {
        buildUserQuery(publicId, globalAccountId)
    }
}

/**
 * Example: ("1.2", "app_version") gives "&app_version=1.2", and ("", "app_version") gives "".
 */
private fun queryParam(value: String, name: String): String {
    return if (value.isNotEmpty()) "&$name=$value" else ""
}

private fun buildDeviceQuery(
    appProject: String,
    appVersion: String,
    deviceResolution: String,
    uuid: String
): String {
    return queryParam(appProject, "app_project") +
        queryParam(appVersion, "app_version") +
        queryParam(deviceResolution, "video_mode") +
        queryParam(uuid, "uuid")
}

private fun Payload.NetworkInfo.buildNetworkQuery(): String {
    // All Wi-Fi fields go into one wifi_details value as "key:value" pairs separated by ';'.
    return "&network_type=$networkType" +
        "&wifi_details=BSSID:$bssid;SSID:$ssid;channel:$channel;" +
        "frequency:$frequency;linkspeed:$linkSpeed;signal:$signal;state:$wifiState"
}

private fun buildUserQuery(
    publicId: String,
    accountId: String
): String {
    val query = "&public_id=$publicId"
    return query + queryParam(accountId, "global_account_id")
}
