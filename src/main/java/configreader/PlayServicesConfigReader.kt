/*
 * Fetches the id inside Single.fromCallable, so the blocking client call runs on subscription, on
 * the subscriber's scheduler, which must not be the main thread.
 */
package configreader

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lanvonex.core.system.advertisingid.AdvertisingIdNotFoundError
import config.ConfigReader
import io.reactivex.Single

/**
 * Reads the advertising id from Google Play services.
 */
class PlayServicesConfigReader(context: Context) : ConfigReader {

    private val context: Context = context.applicationContext

    override fun getToken(): Single<String> = Single.fromCallable {
        val id = AdvertisingIdClient.getAdvertisingIdInfo(context).id
        // A null or empty id, like any exception from the client, reaches the subscriber as an
        // error.
        if (id.isNullOrEmpty()) {
            throw AdvertisingIdNotFoundError("Google Play services returned no advertising id")
        }
        id
    }
}
