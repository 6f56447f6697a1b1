/*
 * Keeps a single timestamp in private SharedPreferences. The preferences are opened lazily from
 * the application context on the first read or write.
 */
package com.lanvonex.in_app_messaging.data

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

class LastMessageTimeStore(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.applicationContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE)
    }

    /**
     * Returns 0 when no time has been stored yet.
     */
    fun getLastMessageTimeMillis(): Long =
        prefs.getLong(KEY_LAST_ENTRY_IN_MILLIS, 0)

    fun setLastMessageTimeMillis(value: Long) {
        // apply makes the value visible in memory at once but writes it to disk asynchronously.
        prefs.edit()
            .putLong(KEY_LAST_ENTRY_IN_MILLIS, value)
            .apply()
    }

    private companion object {
        const val PREFS_FILE_NAME = "in_app_messaging.prefs"
        const val KEY_LAST_ENTRY_IN_MILLIS = "last_in_app_message_time_in_millis"
    }
}
