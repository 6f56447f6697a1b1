package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.service.GsonEnumFactory

/**
 * How a VOD title is offered: rented (TVOD), bought (EST), within a subscription (SVOD) or free with ads (AVOD).
 * [serialized] is the value kept in parcels and in the database.
 */
enum class VodType(val serialized: Int) {
    @SerializedName("tvod")
    TVOD(0),
    @SerializedName("est")
    EST(1),
    @SerializedName("svod")
    SVOD(2),
    @SerializedName("avod")
    AVOD(3),
    @GsonEnumFactory.FallbackValue
    UNKNOWN(-1),
    ;

    companion object {
        fun fromSerialized(serialized: Int?): VodType =
            values().firstOrNull { it.serialized == serialized } ?: UNKNOWN
    }
}
