/*
 * Names three screen layouts, each with a lowercase string name.
 */
package com.lanvonex.core.tracking

enum class ScreenLayout(val layoutName: String) {
    CAROUSEL("carousel"),
    GRID("grid"),
    MARQUEE("marquee")
}
