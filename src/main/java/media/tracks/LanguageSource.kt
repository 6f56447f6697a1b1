/*
 * Read-only access to the selected language and the subtitle language.
 */
package media.tracks

interface LanguageSource {
    val selectedLanguage: String?

    val subtitleLanguage: String?
}
