/*
 * Wraps text as a byte-array body, encoding it once at construction with the charset named in the
 * content type, or UTF-8 when none is given.
 */
package http.content

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray

class TextContent(
    private val text: String,
    private val contentType: ContentType,
    private val status: HttpStatusCode? = null
) : HttpContent.ByteArrayContent() {

    private val bytes: ByteArray

    init {
        val charset = contentType.charset() ?: Charsets.UTF_8
        bytes = charset.newEncoder().encodeToByteArray(text, 0, text.length)
    }

    /**
     * Length is the encoded byte count, not the character count; e.g. "é" in UTF-8 gives 2.
     */
    override fun contentLength(): Long = bytes.size.toLong()

    override fun contentType(): ContentType = contentType

    override fun status(): HttpStatusCode? = status

    override fun bytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[${contentType()}] \"${text.take(30)}\""
}
