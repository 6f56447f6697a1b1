package com.lanvonex.core.views

/**
 * Seek errors the player controls show when a seek is refused.
 */
enum class AdEvent2 {
    INVALID_SEEK_VALUE,
    FASTFORWARD_ON_LIVE,
    FASTFORWARD_NOT_ALLOWED,
    REWIND_NOT_ALLOWED,
    GT12_FASTFORWARD_WITH_MARKERS_NOT_ALLOWED,
    GT12_FASTFORWARD_WITHOUT_MARKERS_NOT_ALLOWED
}
