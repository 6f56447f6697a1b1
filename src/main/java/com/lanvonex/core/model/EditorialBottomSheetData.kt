package com.lanvonex.core.model

import app.teaser3.EditorialPageTeaser

data class EditorialBottomSheetData(
    val editorialPageTeaser: EditorialPageTeaser,
) : BottomSheetData(
    title = editorialPageTeaser.title,
    description = editorialPageTeaser.description,
)
