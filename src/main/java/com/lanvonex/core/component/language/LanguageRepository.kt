/*
 * Loads language names from the remote data source once and keeps a successful result in memory.
 * Later calls return the cached result, while an error is returned without being stored.
 */
package com.lanvonex.core.component.language

import com.lanvonex.android.coremodule.util.Result

class LanguageRepository(
    private val languageZapiDataSource: LanguageZapiDataSource
) {
    private val responseMapper = IsoLanguageNamesMapper()

    /**
     * This stays null until the first successful load.
     */
    private var cachedLanguageNames: LanguageNamesResult? = null

    suspend fun getLanguageNames(): LanguageNamesResult {
        // The field is copied to a local value so the smart cast to non-null applies.
        val cachedLanguageNames = this.cachedLanguageNames

        if (cachedLanguageNames != null) {
            return cachedLanguageNames
        }

        return when (val zapiResult = languageZapiDataSource.getLanguageNames()) {
            is Result.Success -> {
                // Only a success is cached, so after an Error the next call queries the data
                // source again.
                responseMapper.toLanguageNames(zapiResult.data).also { this.cachedLanguageNames = it }
            }
            is Result.Error -> LanguageNamesResult.Error(zapiResult.exception)
            else -> throw IllegalStateException("Result should be either success or error")
        }
    }
}
