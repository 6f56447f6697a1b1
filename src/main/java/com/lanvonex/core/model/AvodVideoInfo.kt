package com.lanvonex.core.model

import kotlinx.parcelize.Parcelize

/**
 * Program info shown by the player for an AVOD video, with the logo of its brand in place of a
 * channel logo.
 */
@Parcelize
data class AvodVideoInfo(
    override val title: String,
    override val subtitle: String?,
    override val logo: String?,
    override val image: String?,
    override val durationInMillis: Long
) : OnDemandProgramInfo()
