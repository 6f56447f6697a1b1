/*
 * Abstracts turning Markdown source text into styled Android Spanned text.
 */
package markdown

import android.text.Spanned

interface MarkdownRenderer {
    fun render(source: String): Spanned
}
