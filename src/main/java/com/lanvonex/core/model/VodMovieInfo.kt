package com.lanvonex.core.model

import kotlinx.parcelize.Parcelize

/** Program info shown by the player for a VOD movie. */
@Parcelize
data class VodMovieInfo(
    override val title: String,
    override val subtitle: String?,
    override val image: String?,
    override val durationInMillis: Long
) : OnDemandProgramInfo()
