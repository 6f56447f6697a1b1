package markdown

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import jn.f_2
import pk.a_2
import pk.e_2
import pk.g_2
import pk.j_2
import pk.q_2
import pk.s_2

class MarkwonProvider(private val context: Context) {
    fun buildMarkwon(): e_2 = e_2
        .a(context)
        .a(s_2.j())
        .a(tk.e_2.k())
        .a(ListItemPlugin())
        .build()

    class ListItemPlugin : a_2() {
        // Turns list markers into "<br>• " bullets and unescapes literal "\n" sequences
        override fun d(markdown: String): String =
                markdown
                    .replace("""\n([+*-] )""".toRegex(), "<br>" + "\u2022 ")
                    .replace("\\n", "\n")

        override fun f(builder: j_2.a_2) {
            builder.a(f_2::class.java) { configuration, props -> createBoldSpan(configuration, props) }
        }

        private fun createBoldSpan(configuration: g_2, props: q_2): Any = StyleSpan(Typeface.BOLD)
    }
}
