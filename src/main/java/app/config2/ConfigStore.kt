/*
 * Stores the tenant config JSON as one string in a private SharedPreferences file.
 */
package app.config2

import android.content.Context
import android.content.SharedPreferences

class ConfigStore(
    context: Context
) {

    private var prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private var editor: SharedPreferences.Editor = prefs.edit()

    val config: String
        get() = prefs.getString(KEY_CONFIG, "") ?: ""

    fun hasConfig(): Boolean = config.isNotEmpty()

    fun saveConfig(config: String) {
        // apply writes to disk asynchronously.
        editor.putString(KEY_CONFIG, config).apply()
    }

    companion object {
        private const val PREFS_NAME = "tenants.prefs"
        private const val KEY_CONFIG = "CONFIG"
    }

}
