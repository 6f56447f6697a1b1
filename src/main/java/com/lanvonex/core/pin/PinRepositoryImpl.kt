/*
 * Submits a PIN through AccountPinApi and maps the outcome to PinRepositoryResult, logging the
 * response body and any error.
 */
package com.lanvonex.core.pin

import account.AccountPinApi
import java.io.IOException
import logging.Logger

class PinRepositoryImpl(private val service: AccountPinApi) : PinRepository {
    override suspend fun checkPin(pin: String): PinRepositoryResult {
        try {
            val response = service.submitPin(pin)
            Logger.logDebug("PinRepositoryImpl", "${response.body()}")
            // Throwing an IOException on an unsuccessful status sends it down the same Failure
            // path as transport errors.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
        } catch (e: IOException) {
            Logger.logError("PinRepositoryImpl", e.message)
            return PinRepositoryResult.Failure(e)
        }
        return PinRepositoryResult.Success
    }
}
