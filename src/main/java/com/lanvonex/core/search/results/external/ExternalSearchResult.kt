/*
 * Wraps an optional external-content search hit. Its Gson deserializer reads result_type and
 * builds ExternalContent from "result" only when the type matches EXTERNAL_CONTENT.
 */
package com.lanvonex.core.search.results.external

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.model.TeasableType
import java.lang.reflect.Type

class ExternalSearchResult(
    val content: ExternalContent?
) {
    class Deserializer : JsonDeserializer<ExternalSearchResult?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): ExternalSearchResult {
            var externalContent: ExternalContent? = null
            // A null json gives a null type. JSON that is not an object makes asJsonObject throw.
            val type = json?.asJsonObject?.get("result_type")?.asString
            if (type == TeasableType.EXTERNAL_CONTENT.serialized) {
                externalContent = context.deserialize(json?.asJsonObject?.get("result"), ExternalContent::class.java)
            }
            // Any other result type gives a result whose content is null.
            return ExternalSearchResult(externalContent)
        }
    }
}
