package app.http

import java.io.IOException
import okhttp3.Headers
import zm.h_2

class HeaderReader(private val source: h_2) {
    // Remaining byte budget for all header lines read from the source.
    private var bytesLeft: Long = (256 * 1024).toLong()

    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val builder = Headers.a_2()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) {
                break
            }
            builder.c(line)
        }
        return builder.f()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.r(bytesLeft)
        bytesLeft -= line.length.toLong()
        return line
    }
}
