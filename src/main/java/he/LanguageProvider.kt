package he

import java.util.Locale

/**
 * The language the app is shown in, and the [IsoLanguage] of a track's ISO 639-1 code.
 */
class LanguageProvider {

    fun getLocaleLanguage(): String = Locale.getDefault().language

    fun getLanguage(languageIso: String?): IsoLanguage {
        return IsoLanguage.values().find { it.iso639_1 == languageIso } ?: IsoLanguage.OTHER
    }
}
