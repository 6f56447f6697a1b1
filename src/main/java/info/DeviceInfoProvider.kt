/*
 * Builds the device payload of the analytics events from the context, the build config and the app
 * preferences.
 */
package info

import analytics.Payload
import android.content.Context
import app.base.AppPreferences
import logging.BuildConfigProvider

/**
 * The app and the device it runs on, as the analytics events report them.
 */
class DeviceInfoProvider(
    private val context: Context,
    private val buildConfigProvider: BuildConfigProvider,
    private val appPreferences: AppPreferences
) {

    /**
     * This is a getter, not a stored value, so each read picks up the current display metrics and
     * uuid; a 1080 by 2340 screen gives "1080x2340".
     */
    val deviceInfo: Payload.DeviceInfo
        get() {
            val metrics = context.resources.displayMetrics
            return Payload.DeviceInfo(
                appProject = context.packageName,
                appVersion = buildConfigProvider.versionName,
                deviceResolution = "${metrics.widthPixels}x${metrics.heightPixels}",
                uuid = appPreferences.uuid
            )
        }
}
