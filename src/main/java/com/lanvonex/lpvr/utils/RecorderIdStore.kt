/*
 * Keeps the recorder id as a Long in the app's shared preferences and exposes it through the
 * Countdown duration property; reset removes the stored id.
 */
package com.lanvonex.lpvr.utils

import android.content.Context
import android.content.SharedPreferences

import app.recording.Countdown

/**
 * Stores recorder id in shared preferences.
 */
class RecorderIdStore(context: Context, appSharedPreferences: SharedPreferences) : Countdown {

    private val preferences: SharedPreferences = appSharedPreferences

    private val lazyPreferences = lazy {
        context.getSharedPreferences(LPVR_PREFS, Context.MODE_PRIVATE)
    }

    override val duration: Long? get() {
        // Checking contains first makes an absent id read as null rather than the -1 default.
        return if (preferences.contains(PREF_RECORDER_ID))
            preferences.getLong(PREF_RECORDER_ID, -1L)
        else
            null
    }

    override fun reset() {
        setRecorderId(null)
    }

    /**
     * Null removes the key, and apply commits in the background while updating the in-memory value
     * at once.
     */
    fun setRecorderId(recorderId: Long?) {
        if (recorderId == null) {
            preferences.edit().remove(PREF_RECORDER_ID).apply()
        } else {
            preferences.edit().putLong(PREF_RECORDER_ID, recorderId).apply()
        }
    }
}

private const val LPVR_PREFS = "lpvr-prefs"
private const val PREF_RECORDER_ID = "recorder_id"
