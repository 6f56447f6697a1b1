package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.service.GsonEnumFactory

/**
 * Video quality a VOD term is offered in. [serialized] is the value kept in parcels and in the database.
 */
enum class VodQuality(val serialized: Int) {
    @SerializedName("sd")
    SD(0),
    @SerializedName("hd")
    HD(1),
    @SerializedName("uhd")
    UHD(2),
    @GsonEnumFactory.FallbackValue
    UNKNOWN(-1),
    ;

    companion object {
        fun fromSerialized(serialized: Int?): VodQuality =
            values().firstOrNull { it.serialized == serialized } ?: UNKNOWN
    }
}
