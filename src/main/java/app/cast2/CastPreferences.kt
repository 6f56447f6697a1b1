/*
 * Persists the chosen cast device's id and name, plus two onboarding flags, in the given
 * SharedPreferences. The id and name setters write both an in-memory copy and storage. Their
 * getters prefer the in-memory copy and otherwise fall back to the stored string, or an empty
 * string if nothing is stored. The flags go straight through storage, and clearOnboarding resets
 * both to false.
 */
package app.cast2

import android.content.SharedPreferences

class CastPreferences(private val appPreferences: SharedPreferences) {

    private companion object {
        const val ID_KEY = "jalnenix_device_id"
        const val NAME_KEY = "jalnenix_device_name"
        const val FULL_DEVICE_KEY = "jalnenix_onboarding_full_device_detected"
        const val FULL_PLAYBACK_KEY = "jalnenix_onboarding_full_playback"
    }

    private var chromecastDeviceId: String
        get() = appPreferences.getString(ID_KEY, "")!!
        set(value) = appPreferences.edit().putString(ID_KEY, value).apply()

    /**
     * Stays null until deviceId is assigned, so before that every read of deviceId goes to
     * storage.
     */
    private var _deviceId: String? = null
    var deviceId: String
        get() = _deviceId ?: chromecastDeviceId
        set(value) {
            _deviceId = value
            chromecastDeviceId = value
        }

    private var chromecastDeviceName: String
        get() = appPreferences.getString(NAME_KEY, "")!!
        set(value) = appPreferences.edit().putString(NAME_KEY, value).apply()

    private var _deviceName: String? = null
    var deviceName: String
        get() = _deviceName ?: chromecastDeviceName
        set(value) {
            _deviceName = value
            chromecastDeviceName = value
        }

    var isOnboardingFullDeviceDetected: Boolean
        get() = appPreferences.getBoolean(FULL_DEVICE_KEY, false)
        set(value) = appPreferences.edit().putBoolean(FULL_DEVICE_KEY, value).apply()

    var isOnboardingFullPlayback: Boolean
        get() = appPreferences.getBoolean(FULL_PLAYBACK_KEY, false)
        set(value) = appPreferences.edit().putBoolean(FULL_PLAYBACK_KEY, value).apply()

    /**
     * Each assignment calls its own apply(), so the two flags are written as separate edits.
     */
    fun clearOnboarding() {
        isOnboardingFullDeviceDetected = false
        isOnboardingFullPlayback = false
    }
}
