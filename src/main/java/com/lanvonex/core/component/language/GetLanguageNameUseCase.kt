/*
 * Resolves a display name for an ISO 639-1 language code in the device's locale language, using
 * the cached name table from LanguageRepository. The code is matched to an IsoLanguage entry, and
 * that entry's names are looked up with a fallback to the "default" entry. The method returns null
 * when the table could not be loaded or no name exists for the locale.
 */
package com.lanvonex.core.component.language

import he.IsoLanguage
import he.LanguageProvider

class GetLanguageNameUseCase(
    private val languageRepository: LanguageRepository,
    private val languageProvider: LanguageProvider
) {

    suspend fun execute(languageIsoInput: LanguageIsoInput): String? {
        val languageIso = languageIsoInput.languageIso
        // Any code not matching an entry's iso639_1, including an empty string, falls back to
        // OTHER.
        val isoEnum = IsoLanguage.values().find { it.iso639_1 == languageIso } ?: IsoLanguage.OTHER
        val localeLanguage = languageProvider.getLocaleLanguage()
        val languageNamesResult = languageRepository.getLanguageNames()

        if (languageNamesResult !is LanguageNamesResult.Success) {
            return null
        }

        // Unknown ISO codes get the raw code appended to the "default" name
        val appendIso = isoEnum == IsoLanguage.OTHER && languageIso.isNotEmpty()
        val languageNameMap = languageNamesResult.data

        // For input "xx", the lookup uses OTHER's iso639_1 key, then "default", and the result
        // might read "Other (xx)".
        val languageNames = languageNameMap[isoEnum.iso639_1] ?: languageNameMap[DEFAULT_LANGUAGE_KEY]

        return languageNames?.getName(localeLanguage)?.let {
            if (appendIso) "$it ($languageIso)" else it
        }
    }

    companion object {
        private const val DEFAULT_LANGUAGE_KEY = "default"
    }
}
