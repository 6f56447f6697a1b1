/*
 * Turns the config.json asset into a TenantConfig, then writes it back out as JSON, so ConfigStore
 * holds Gson's serialization of the parsed object rather than the raw asset text.
 */
package app.config2

import android.content.Context
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import tenant.config.TenantConfig

class ConfigLoader(
    private val context: Context,
) {
    private val gson = Gson()
    private val store = ConfigStore(context)

    /**
     * Reads the bundled config asset and saves it, re-serialized, in [ConfigStore].
     */
    fun importConfig() {
        try {
            with(context.assets.open(FILE_CONFIG)) {
                // use closes the reader, and with it the asset stream, even if reading throws.
                val text = bufferedReader().use(BufferedReader::readText)
                val config = gson.fromJson(text, TenantConfig::class.java)

                store.saveConfig(gson.toJson(config))
            }

            Result.Success
        } catch (exception: IOException) {
            Result.Failure(exception)
        }
    }

    sealed class Result {
        object Success : Result()
        class Failure(
            exception: IOException,
        ) : Result()
    }

    companion object {
        private const val FILE_CONFIG = "config.json"
    }
}
