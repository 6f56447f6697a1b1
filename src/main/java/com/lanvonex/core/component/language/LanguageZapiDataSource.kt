/*
 * Calls the remote API for language names and wraps the outcome in a Result.
 */
package com.lanvonex.core.component.language

import com.lanvonex.android.coremodule.util.Result
import com.lanvonex.core.service.response.IsoLanguageNamesResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import java.io.IOException

class LanguageZapiDataSource(private val zapiInterface: ZapiApi) {

    suspend fun getLanguageNames(): Result<IsoLanguageNamesResponse> {
        return try {
            val response = zapiInterface.getLanguageNames()
            Result.Success(response)
        } catch (ioException: IOException) {
            Result.Error(ioException)
        }
    }
}
