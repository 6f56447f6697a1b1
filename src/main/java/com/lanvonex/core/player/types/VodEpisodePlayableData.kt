/*
 * Episode data passed between components as a Parcelable. Parcelize builds the parcel code from
 * these constructor properties, and the nullable ones may be absent.
 */
package com.lanvonex.core.player.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VodEpisodePlayableData(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageToken: String?,
    val durationInMillis: Long,
    val token: String?,
    val seriesId: String,
    val seasonId: String,
    val episodeNo: Int?,
    val seasonNo: Int?
) : Parcelable
