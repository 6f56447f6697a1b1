/*
 * Bottom-sheet data taking its title and subtitle from an editorial teaser, with no channel logo.
 */
package com.lanvonex.core.model

import app.teaser3.EditorialPageTeaser

data class EditorialBottomSheetData(
    val editorialPageTeaser: EditorialPageTeaser,
) : BottomSheetData(
    title = editorialPageTeaser.title,
    episodeTitle = editorialPageTeaser.subtitle,
    channelLogo = null,
)
