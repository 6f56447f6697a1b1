/*
 * Converts the language-names response into a LanguageNameMap of per-language translations and
 * always wraps the result in LanguageNamesResult.Success.
 */
package com.lanvonex.core.component.language

import com.lanvonex.core.service.response.IsoLanguageNamesResponse
import he.LanguageNameMap
import he.LanguageNames

class IsoLanguageNamesMapper {

    private fun toTranslations(response: IsoLanguageNamesResponse.LanguageNamesResponse): LanguageNames {
        // Arguments are positional, so this fr, de, en, it, es order must match the LanguageNames
        // constructor.
        return LanguageNames(
            response.fr,
            response.de,
            response.en,
            response.it,
            response.es
        )
    }

    fun toLanguageNames(response: IsoLanguageNamesResponse): LanguageNamesResult {
        val languageNameMap = LanguageNameMap()

        // Each response entry, keyed by ISO name, becomes one map entry.
        for ((isoName, languageNamesResponse) in response) {
            languageNameMap[isoName] = toTranslations(languageNamesResponse)
        }

        return LanguageNamesResult.Success(languageNameMap)
    }
}
