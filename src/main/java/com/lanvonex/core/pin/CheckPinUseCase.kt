/*
 * Checks a PIN by running the repository call on the IO dispatcher, then turning its outcome into
 * a ZapiErrorResult: Success becomes NoError, and a caught IOException goes to the injected
 * mapper.
 */
package com.lanvonex.core.pin

import kotlinx.coroutines.withContext
import logging.AppDispatchers
import zapi.error.ZapiErrorResult
import zapi.error.ZapiExceptionMapper

class CheckPinUseCase(
    private val repository: PinRepository,
    private val pinCheckExceptionMapper: ZapiExceptionMapper
) {
    suspend fun checkPin(pin: String): ZapiErrorResult {
        val result = withContext(AppDispatchers.io) {
            repository.checkPin(pin)
        }

        // Mapping runs back in the caller's context after withContext returns.
        return mapResult(result)
    }

    private fun mapResult(result: PinRepositoryResult): ZapiErrorResult {
        return when (result) {
            is PinRepositoryResult.Success -> ZapiErrorResult.NoError
            is PinRepositoryResult.Failure -> pinCheckExceptionMapper.mapIOException(result.exception)
        }
    }
}
