package com.lanvonex.core.util

/**
 * This enum gives the type of Image for different types of images.
 */
enum class ImageSize {
    /**
     * Recorded Program Detail image size.
     * e.g. director and gallery images
     */
    DETAIL_HIGH,

    /**
     * Active recording Program Detail image size
     */
    DETAIL_LOW,

    /*
    Current program image size for round channels.
    e.g. Live Now
     */
    LIVE_HIGH,
    LIVE_LOW,

    /**
     * program image size
     */
    THUMBNAIL,

    /**
     * This will do the same as [.THUMBNAIL] but
     * not add any postfix / prefix to the url
     */
    ORIGINAL,

    /** VOD Poster image (2/3 ratio) */
    POSTER,

    /** Big Avatars */
    AVATAR_HIGH,

    EXTERNAL_APP_PROMO_WIDE,

    EXTERNAL_APP_PROMO_SQUARE,

    NONE
}
