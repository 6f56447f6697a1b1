/*
 * Declares the exception type used when no advertising ID can be found.
 */
package com.lanvonex.core.system.advertisingid

class AdvertisingIdNotFoundError(message: String) : RuntimeException(message)
