/*
 * Sort direction, read from the JSON values "asc" and "desc".
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class SortOrder {
    @SerializedName("asc")
    ASC,

    @SerializedName("desc")
    DESC
}
