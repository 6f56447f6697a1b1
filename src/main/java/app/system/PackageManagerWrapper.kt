package app.system

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import javax.inject.Inject

/**
 * Looks up and starts other apps installed on the device.
 */
class PackageManagerWrapper @Inject constructor(private val context: Context) {

    /**
     * @return whether the app with [packageName] is installed
     */
    fun isInstalled(packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Starts the app with [packageName], if it can be launched.
     */
    fun openPackage(packageName: String) {
        context.packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
