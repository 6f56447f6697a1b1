package he

import androidx.annotation.StringRes
import mg.telma.tvplay.R

/**
 * The languages the app names by ISO 639-1 code; [OTHER] for any other code.
 */
enum class IsoLanguage(val iso639_1: String, @StringRes val nameResId: Int) {
    GERMAN("de", R.string.language_german),
    ENGLISH("en", R.string.language_english),
    FRENCH("fr", R.string.language_french),
    ITALIAN("it", R.string.language_italian),
    SPANISH("es", R.string.language_spanish),
    OTHER("", R.string.language_other)
}
