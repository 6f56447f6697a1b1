/*
 * Function object that opens the private ad_tracking.prefs file through the application context,
 * so no shorter-lived context is kept.
 */
package com.lanvonex.core.prefs

import android.content.Context
import android.content.SharedPreferences

internal class AdTrackingPrefsLoader(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return context.applicationContext.getSharedPreferences(
            "ad_tracking.prefs",
            Context.MODE_PRIVATE
        )
    }
}
