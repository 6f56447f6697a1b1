/*
 * Stores the id and type of the last reported ad in a private SharedPreferences file. The file is
 * opened on first use through AdTrackingPrefsLoader.
 */
package com.lanvonex.core.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Shared preferences to keep information about the last reported ad.
 */
class AdTrackingPrefs(context: Context) {
    /**
     * The file is not read until the first prefs access.
     */
    private val prefsLazy = lazy(AdTrackingPrefsLoader(context))

    private val prefs: SharedPreferences
        get() = prefsLazy.value

    fun clear(): Boolean {
        // commit() writes synchronously and returns whether the write succeeded.
        return prefs.edit().clear().commit()
    }

    fun getLastReportedAdId(): String? {
        return prefs.getString("last_reported_ad_id", null)
    }

    fun getLastReportedAdType(): String? {
        return prefs.getString("last_reported_ad_type", null)
    }

    fun saveLastReportedAd(adId: String, adType: String) {
        // Both keys go through one editor, so they are written together. apply() returns before
        // the write reaches disk.
        prefs.edit()
            .putString("last_reported_ad_id", adId)
            .putString("last_reported_ad_type", adType)
            .apply()
    }
}
