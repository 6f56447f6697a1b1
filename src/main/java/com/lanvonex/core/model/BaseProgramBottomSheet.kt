/*
 * Plain holder of program sheet text, logo, info visibility and tracking label.
 */
package com.lanvonex.core.model

data class BaseProgramBottomSheet(
    val title: String?,
    val episodeTitle: String?,
    val channelLogo: String?,
    val infoVisibility: Boolean,
    val trackingReferenceLabel: String
)
