/*
 * Gson-mapped media track entry, where both id and languageCode may be null.
 */
package com.lanvonex.mobile.models.cast

import com.google.gson.annotations.SerializedName

data class MediaTrackItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("languageCode")
    val languageCode: String?
)
