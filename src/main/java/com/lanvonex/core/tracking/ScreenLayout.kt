package com.lanvonex.core.tracking

enum class ScreenLayout(val label: String) {
    CAROUSEL("carousel"),
    GRID("grid"),
    MARQUEE("marquee")
}
