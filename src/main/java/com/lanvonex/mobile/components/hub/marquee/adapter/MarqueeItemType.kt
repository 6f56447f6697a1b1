/*
 * Lists the marquee holder kinds; each constant's ordinal serves as the RecyclerView view type.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

enum class MarqueeItemType {
    AVOD,
    PROGRAM_INFO,
    EDITORIAL,
    VOD_MOVIE,
    VOD_SERIES,
    VOD_EPSIODE,
    EXTERNAL_APP,
    EXTERNAL_CONTENT,
    DEFAULT
}
