/*
 * Value holder for client app, device and locale details; platform, buildNumber, deviceModel,
 * locale and region are nullable.
 */
package app.mapping

class ClientInfo(
    val appTid: String,
    val uuid: String,
    val platform: String?,
    val format: String,
    val appVersion: String,
    val buildNumber: String?,
    val deviceModel: String?,
    val keepLanguage: String,
    val locale: String?,
    val region: String?
)
