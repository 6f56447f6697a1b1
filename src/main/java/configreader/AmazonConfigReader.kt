/*
 * Reads the id inside Single.fromCallable, so the settings lookup runs on subscription, on the
 * subscriber's scheduler.
 */
package configreader

import android.content.Context
import android.provider.Settings
import com.lanvonex.core.system.advertisingid.AdvertisingIdNotFoundError
import config.ConfigReader
import io.reactivex.Single

/**
 * Reads the advertising id that Fire OS keeps in the secure settings.
 */
class AmazonConfigReader(context: Context) : ConfigReader {

    /**
     * Keeps the application context so that no activity is retained.
     */
    private val context: Context = context.applicationContext

    override fun getToken(): Single<String> = Single.fromCallable {
        val id = Settings.Secure.getString(context.contentResolver, "advertising_id")
        // A null or empty id becomes the Single's error.
        if (id.isNullOrEmpty()) {
            throw AdvertisingIdNotFoundError("Fire OS has no advertising id")
        }
        id
    }
}
