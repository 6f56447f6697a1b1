/*
 * Connects Ktor's JSON feature to kotlinx.serialization. write picks a serializer from the runtime
 * class of the value and sends the encoded string as text of the given content type. read takes
 * the whole body as text and decodes it with the serializer looked up for the requested Kotlin
 * type.
 */
package serializer

import io.ktor.client.features.json.JsonSerializer
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.readText
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/** Writes and reads the tracker's request and response bodies as JSON with [jsonCodec]. */
class JsonBodySerializer(private val jsonCodec: Json) : JsonSerializer {

    /**
     * The content type passes through unchanged, so the charset and media type are those Ktor
     * chose for the request.
     */
    override fun write(data: Any, contentType: ContentType): OutgoingContent =
        TextContent(jsonCodec.encodeToString(serializerFor(data), data), contentType)

    override fun read(type: TypeInfo, body: Input): Any {
        val text = body.readText()
        // Without a Kotlin type no serializer can be looked up, so the read fails with
        // IllegalArgumentException.
        val kotlinType = type.kotlinType
            ?: throw IllegalArgumentException("Unable to read body of ${type.type.simpleName}")
        val value = jsonCodec.decodeFromString(jsonCodec.serializersModule.serializer(kotlinType), text)
        // A JSON null decoded for a nullable type is refused, because read has to return a
        // non-null value.
        return value ?: throw IllegalArgumentException("Null body for ${type.type.simpleName}")
    }

    /**
     * A contextual serializer registered in the module wins over the class's own one. The lookup
     * uses only the runtime class, so type arguments of a generic value are not taken into
     * account.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    private fun serializerFor(data: Any): KSerializer<Any> =
        (jsonCodec.serializersModule.getContextual(data::class) ?: data::class.serializer()) as KSerializer<Any>
}
