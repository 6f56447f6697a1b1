/*
 * Bottom-sheet data built from a teaser: its title, subtitle, and no logo.
 */
package com.lanvonex.core.model

import app.teaser3.AvodTeaser

data class AvodBottomSheetData(
    val avodTeaser: AvodTeaser,
    val trackingReferenceLabel: String
) : BottomSheetData(avodTeaser.title, avodTeaser.subtitle, null)
