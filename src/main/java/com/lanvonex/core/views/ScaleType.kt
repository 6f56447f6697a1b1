/*
 * Two scaling modes, each carrying a lowercase string key.
 */
package com.lanvonex.core.views

enum class ScaleType(val key: String) {
    FIT("fit"),
    FILL("fill")
}
