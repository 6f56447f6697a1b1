package com.lanvonex.core.views.detail

/**
 * Builds the urls of the additional ads that are played in place of an ad break.
 */
interface AdditionalAdProvider {

    /**
     * Url of the ad [adId] to play at the given [position] info.
     */
    fun getAdUrl(adId: String, position: String): String

    /**
     * Position info of the ad break that ends at [breakEnd], seen from the playback [position], for the ad at [index].
     */
    fun getBreakUrl(position: Long, breakEnd: Long, index: Int): String
}
