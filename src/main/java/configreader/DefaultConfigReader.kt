package configreader

import com.lanvonex.core.system.advertisingid.AdvertisingIdNotFoundError
import config.ConfigReader
import io.reactivex.Single

/**
 * For devices with neither Google Play services nor Fire OS: there is no advertising id to read.
 */
class DefaultConfigReader : ConfigReader {

    override fun getToken(): Single<String> =
        Single.error(AdvertisingIdNotFoundError("No advertising id source on this device"))
}
