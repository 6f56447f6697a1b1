/*
 * Reads HTTP header lines from a buffered source until a blank line and collects them into OkHttp
 * Headers, charging each line's length against one byte budget shared by all reads.
 */
package app.http

import java.io.IOException
import okhttp3.Headers
import okio.BufferedSource

class HeaderReader(private val source: BufferedSource) {
    // Remaining byte budget for all header lines read from the source.
    private var bytesLeft: Long = (256 * 1024).toLong()

    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) {
                break
            }
            builder.add(line)
        }
        return builder.build()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        // Okio throws if no newline appears within bytesLeft bytes, so an overlong header block
        // fails instead of reading without limit.
        val line = source.readUtf8LineStrict(bytesLeft)
        bytesLeft -= line.length.toLong()
        return line
    }
}
