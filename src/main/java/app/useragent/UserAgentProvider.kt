/*
 * Builds a user-agent string by joining the JVM's http.agent property with an app segment made of
 * version name, build type, device model and SDK level.
 */
package app.useragent

import android.os.Build
import device.DeviceInfo
import logging.BuildConfigProvider

class UserAgentProvider(private val buildConfigProvider: BuildConfigProvider) {
    private fun systemUserAgent(): String? {
        return System.getProperty("http.agent")
    }

    private fun deviceAgent(): String {
        val deviceInfo = DeviceInfo.getInstance()
        // The model is used only when deviceInfo.isNotEmpty accepts it; otherwise an empty string
        // is put in its place.
        val model = if (deviceInfo.isNotEmpty(Build.MODEL)) Build.MODEL else ""

        return "StreamApp/${buildConfigProvider.versionName()}-${buildConfigProvider.buildType()} $model ${Build.VERSION.SDK_INT}"
    }

    fun userAgent(): String {
        return "${systemUserAgent()} ${deviceAgent()}"
    }
}
