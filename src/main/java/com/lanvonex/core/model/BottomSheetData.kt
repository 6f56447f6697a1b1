/*
 * Sealed base for sheet payloads; subclasses supply title, episode title and logo.
 */
package com.lanvonex.core.model

sealed class BottomSheetData(
    val title: String?,
    val episodeTitle: String?,
    val channelLogo: String?
)
