/*
 * Turns an IOException into a ZapiErrorResult in two steps. The injected ZapiErrorMapper first
 * converts it to a ZapiException. The error code then selects one of three PIN results, reading
 * that result's parameters from the exception, or falls back to GenericError. mapIOException is
 * the only public entry point.
 */
package zapi.error

import app.network.ZapiErrorMapper
import com.lanvonex.network_util.exceptions.ZapiException
import java.io.IOException

class ZapiExceptionMapper(private val zapiExceptionFactory: ZapiErrorMapper) {

    private fun toPinAttemptsError(e: ZapiException): ZapiErrorResult {
        // Missing parameters default to 0, so a response without them still maps to the PIN case
        // rather than failing.
        val attemptsLeft = e.getIntParam("pin_attempts_left", 0)
        val lockedTotal = e.getIntParam("pin_locked_total", 0)
        return ZapiErrorResult.PinAttemptsError(attemptsLeft, lockedTotal, e)
    }

    private fun toPinLockedError(e: ZapiException): ZapiErrorResult {
        // Same default rule: an absent lock time becomes 0L.
        val until = e.getLongParam("pin_locked_until", 0L)
        return ZapiErrorResult.PinLockedError(until, e)
    }

    private fun toPinAttemptsLeftError(e: ZapiException): ZapiErrorResult {
        val attemptsLeft = e.getIntParam("pin_attempts_left", 0)
        return ZapiErrorResult.PinAttemptsLeftError(attemptsLeft, e)
    }

    private fun mapZapiException(e: ZapiException): ZapiErrorResult {
        // Pin related server error codes
        return when (e.errorCode) {
            261 -> toPinAttemptsLeftError(e)
            262 -> toPinAttemptsError(e)
            264 -> toPinLockedError(e)
            else -> ZapiErrorResult.GenericError(e)
        }
    }

    /**
     * Whatever the mapper returns, the result is never NoError.
     */
    fun mapIOException(exception: IOException): ZapiErrorResult {
        val zapiException = zapiExceptionFactory.toZapiException(exception)
        return mapZapiException(zapiException)
    }
}
