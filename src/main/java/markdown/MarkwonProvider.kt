/*
 * Builds a Markwon set up so that soft line breaks become new lines and inline HTML is rendered. A
 * nested plugin rewrites list markers before parsing and styles strong emphasis as plain bold.
 */
package markdown

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import org.commonmark.node.StrongEmphasis
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.SoftBreakAddsNewLinePlugin

class MarkwonProvider(private val context: Context) {
    fun buildMarkwon(): Markwon = Markwon
        .builder(context)
        .usePlugin(SoftBreakAddsNewLinePlugin.create())
        .usePlugin(io.noties.markwon.html.HtmlPlugin.create())
        .usePlugin(ListItemPlugin())
        .build()

    /**
     * Bullet rewriting runs before unescaping. A real newline followed by "- " becomes "<br>• "
     * for HtmlPlugin, while a literal backslash-n before a marker only becomes a newline.
     */
    class ListItemPlugin : AbstractMarkwonPlugin() {
        // Turns list markers into "<br>• " bullets and unescapes literal "\n" sequences
        override fun processMarkdown(markdown: String): String =
                markdown
                    .replace("""\n([+*-] )""".toRegex(), "<br>" + "\u2022 ")
                    .replace("\\n", "\n")

        override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
            // Every strong-emphasis node gets a bold StyleSpan, and the configuration and props go
            // unused.
            builder.setFactory(StrongEmphasis::class.java) { configuration, props -> createBoldSpan(configuration, props) }
        }

        private fun createBoldSpan(configuration: MarkwonConfiguration, props: RenderProps): Any = StyleSpan(Typeface.BOLD)
    }
}
