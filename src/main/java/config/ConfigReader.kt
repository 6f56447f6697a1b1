package config

import io.reactivex.Single

/**
 * Reads the device's advertising id, which is sent with the session hello. Fails with
 * [com.lanvonex.core.system.advertisingid.AdvertisingIdNotFoundError] when the device has none.
 */
interface ConfigReader {

    fun getToken(): Single<String>
}
