/*
 * Models an HTTP body as one of four shapes: a byte array, a writer into a channel, a readable
 * channel, or nothing. Each shape can override headers, length, type and status, which default to
 * empty or null.
 */
package http.content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

sealed class HttpContent {

    abstract class ByteArrayContent : HttpContent() {
        abstract fun bytes(): ByteArray
    }

    abstract class WriteChannelContent : HttpContent() {
        abstract suspend fun writeTo(channel: ByteWriteChannel)
    }

    abstract class ReadChannelContent : HttpContent() {
        abstract fun readChannel(): ByteReadChannel
    }

    abstract class EmptyContent : HttpContent()

    open fun headers(): Headers = Headers.Empty
    open fun contentLength(): Long? = null
    open fun contentType(): ContentType? = null
    open fun status(): HttpStatusCode? = null
}
