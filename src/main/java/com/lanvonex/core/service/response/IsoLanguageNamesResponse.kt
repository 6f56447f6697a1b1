/*
 * Gson parses a JSON object straight into this HashMap subclass. Each key maps to a record of five
 * strings read from the fr, de, en, it and es keys.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

class IsoLanguageNamesResponse : HashMap<String, IsoLanguageNamesResponse.LanguageNamesResponse>() {

    data class LanguageNamesResponse(
            @SerializedName("fr")
            val fr: String,
            @SerializedName("de")
            val de: String,
            @SerializedName("en")
            val en: String,
            @SerializedName("it")
            val it: String,
            @SerializedName("es")
            val es: String
    )
}
