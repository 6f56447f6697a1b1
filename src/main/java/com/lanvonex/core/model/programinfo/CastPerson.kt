/*
 * Describes one cast member, read by Gson from short JSON keys, with every field nullable and
 * Parcelable generated by Parcelize.
 */
package com.lanvonex.core.model.programinfo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CastPerson(
        @SerializedName("c_n") val characterName: String?,
        @SerializedName("f_n") val fullName: String?,
        @SerializedName("i_t") val imageToken: String?,
        @SerializedName("r") val role: String?) : Parcelable
