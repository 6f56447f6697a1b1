/*
 * Renders Markdown with a Markwon instance the provider builds anew per call.
 */
package markdown

import android.text.Spanned

class MarkwonMarkdownRenderer(private val markwonProvider: MarkwonProvider) : MarkdownRenderer {

    override fun render(source: String): Spanned = markwonProvider
            .buildMarkwon()
            .toMarkdown(source)
}
