/*
 * Lets Gson handle a polymorphic base type. Subtypes are registered by simple name. When Gson asks
 * for an adapter of exactly the base type, the factory builds one that reads the label from the
 * type field to choose the subtype's own delegate adapter. On writing, it puts the label in front
 * of the delegate's fields. Subtypes must be registered before Gson first asks for the base type's
 * adapter, because create copies the registrations at that moment.
 */
package com.lanvonex.core.util

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Serializes and deserializes the subtypes of [baseType]: each JSON object carries the label of
 * its subtype, the subtype's simple name, in the [typeFieldName] field.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String
) : TypeAdapterFactory {

    /**
     * Kept in both directions so that read looks up by label and write looks up by class; the two
     * maps always hold the same pairs.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    /** Registers [type] under its simple name. */
    fun registerSubtype(type: Class<out T>): RuntimeTypeAdapterFactory<T> {
        val label = type.simpleName
        // Simple names can repeat across packages, so a second class with the same simple name is
        // rejected here rather than overwriting the first.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base class gets this adapter; subtypes and all other types return null
        // and fall through to Gson's other factories.
        if (type.rawType != baseType) {
            return null
        }
        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        for ((label, subtype) in labelToSubtype) {
            // getDelegateAdapter skips this factory, so each subtype gets Gson's ordinary adapter
            // rather than this one again.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            labelToDelegate[label] = delegate
            subtypeToDelegate[subtype] = delegate
        }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                val jsonElement = Streams.parse(reader)
                // remove takes the label out of the parsed tree so the delegate does not see it as
                // a field; input that is not an object throws from asJsonObject.
                val labelElement = jsonElement.asJsonObject.remove(typeFieldName)
                    ?: throw JsonParseException(
                        "cannot deserialize $baseType because it does not define a field named $typeFieldName"
                    )
                val label = labelElement.asString
                @Suppress("UNCHECKED_CAST")
                val delegate = labelToDelegate[label] as TypeAdapter<R>?
                    ?: throw JsonParseException(
                        "cannot deserialize $baseType subtype named $label; did you forget to register a subtype?"
                    )
                return delegate.fromJsonTree(jsonElement)
            }

            override fun write(out: JsonWriter, value: R) {
                // Looked up by exact runtime class, so an instance of an unregistered subclass of
                // a registered subtype is refused.
                val srcType = (value as Any).javaClass
                val label = subtypeToLabel[srcType]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<R>?
                    ?: throw JsonParseException(
                        "cannot serialize ${srcType.name}; did you forget to register a subtype?"
                    )
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                // A subtype with its own field of that name would clash with the label, so writing
                // stops here.
                if (jsonObject.has(typeFieldName)) {
                    throw JsonParseException(
                        "cannot serialize ${srcType.name} because it already defines a field named $typeFieldName"
                    )
                }
                // A fresh object puts the label first, so a Foo whose fields give {"x":1} is
                // written as {"type":"Foo","x":1}.
                val clone = JsonObject()
                clone.add(typeFieldName, JsonPrimitive(label))
                for ((key, element) in jsonObject.entrySet()) {
                    clone.add(key, element)
                }
                Streams.write(clone, out)
            }
        }.nullSafe()
    }

    companion object {
        /**
         * This is the field name that of passes, and the constructor is private, so every factory
         * uses "type".
         */
        private const val DEFAULT_TYPE_FIELD_NAME = "type"

        @JvmStatic
        fun <T : Any> of(baseType: Class<T>): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, DEFAULT_TYPE_FIELD_NAME)
    }
}
