package app.deeplink

import android.net.Uri

/**
 * A deep link split into its type (the first path segment) and all of its path segments.
 */
class ParsedIntent(
    val uri: Uri?,
    val segments: List<String>
) {
    val type: String
        get() = segments.firstOrNull().orEmpty()

    val isValid: Boolean
        get() = uri != null && segments.isNotEmpty()

    fun getQueryParameter(key: String): String? = uri?.getQueryParameter(key)
}
