package com.lanvonex.core.model

import kotlinx.parcelize.Parcelize

/** Program info shown by the player for a VOD episode. */
@Parcelize
data class VodEpisodeInfo(
    override val title: String,
    override val subtitle: String?,
    override val image: String?,
    override val durationInMillis: Long
) : OnDemandProgramInfo()
