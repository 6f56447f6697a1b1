/*
 * Persists the timeshift register response as Gson JSON under one shared-preferences key and reads
 * it back.
 */
package storage

import android.content.SharedPreferences
import app.core.PlayerSettings
import com.google.gson.Gson
import timeshift.register.TimeshiftDataSource

/** Keeps the last timeshift window as JSON in the shared preferences. */
class PrefsTimeshiftStore(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : TimeshiftDataSource {

    override fun saveRegisterResponse(registerResponse: PlayerSettings) {
        // apply writes to disk later, but a read in the same process already sees the new value.
        sharedPreferences.edit().putString(KEY, gson.toJson(registerResponse)).apply()
    }

    override fun getRegisterResponse(): PlayerSettings =
        sharedPreferences.getString(KEY, null)?.let { gson.fromJson(it, PlayerSettings::class.java) } ?: PlayerSettings()

    private companion object {
        const val KEY = "timeshift_register_response"
    }
}
