package com.lanvonex.core.model

import app.teaser3.ProgramTeaser

/**
 * Bottom sheet of recording actions for a program teaser. The teaser keeps its channel logo to
 * itself, so the sheet shows none.
 */
data class ProgramBottomSheetData(
    val programTeaser: ProgramTeaser,
    val trackingReferenceLabel: String
) : BottomSheetData(programTeaser.title, programTeaser.subtitle, null)
