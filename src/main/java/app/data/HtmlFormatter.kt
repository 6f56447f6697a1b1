/*
 * Turns an HTML string into styled Spanned text through Android's Html.
 */
package app.data

import android.text.Html
import android.text.Spanned

class HtmlFormatter {

    @Suppress("DEPRECATION")
    fun toSpanned(string: String): Spanned {
        return Html.fromHtml(string)
    }
}
