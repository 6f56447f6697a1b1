package util

import android.util.Patterns

object StringUtils {

    /** Whether [text] is null or has no characters. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** Whether [url] is a web URL (http or https, with a host). */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches() &&
            (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true))
}
