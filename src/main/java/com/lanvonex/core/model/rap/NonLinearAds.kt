/*
 * Wraps exactly one AdsImage as the content of a non-linear ad.
 */
package com.lanvonex.core.model.rap

data class NonLinearAds(
    val adsImage: AdsImage,
)
