/*
 * Gson-mapped brand record with id, logo token and title, Parcelable via Parcelize; any field may
 * be null.
 */
package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VodBrand(
    @SerializedName("id") val id: String?,
    @SerializedName("logo_token") val logoToken: String?,
    @SerializedName("title") val title: String?
) : Parcelable
