/*
 * Maps image orientations between Gson string names and integer codes, with UNKNOWN as the
 * fallback.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

enum class ImageStyle(val serialized: Int) {
    @SerializedName("landscape")
    LANDSCAPE(0),
    @SerializedName("portrait")
    PORTRAIT(1),
    UNKNOWN(-1),
    ;

    companion object {
        /**
         * A null or unmatched code, such as 5, returns UNKNOWN, and so does -1 because it matches
         * UNKNOWN directly.
         */
        fun fromSerialized(serialized: Int?) = serialized?.let { serialized ->
            values().firstOrNull { it.serialized == serialized }
        } ?: UNKNOWN
    }
}
