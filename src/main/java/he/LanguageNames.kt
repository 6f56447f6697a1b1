package he

/**
 * The name of one language in each of the languages the app is shown in.
 */
data class LanguageNames(
    val fr: String,
    val de: String,
    val en: String,
    val it: String,
    val es: String
) {

    /**
     * @param localeLanguage ISO 639-1 code of the language the name is shown in; English for any other
     */
    fun getName(localeLanguage: String): String {
        return when (localeLanguage) {
            "fr" -> fr
            "de" -> de
            "it" -> it
            "es" -> es
            else -> en
        }
    }
}
