package app.data

import com.lanvonex.core.model.AdStyle

object TvSideAdStyle : AdType(AdStyle.TV_SIDE_AD.serialized)
