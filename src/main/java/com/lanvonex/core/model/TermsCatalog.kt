/*
 * Gson-mapped catalog of VOD type, disclaimer and terms, Parcelable via Parcelize; any field may
 * be null.
 */
package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TermsCatalog(
    @SerializedName("vod_type") val vodType: VodType?,
    @SerializedName("disclaimer") val disclaimer: String?,
    @SerializedName("terms") val terms: List<Term>?
) : Parcelable
