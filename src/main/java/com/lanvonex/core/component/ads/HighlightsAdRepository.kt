/*
 * Fetches one highlights ad and tags it with a fixed slot number, then subscribes on the io
 * scheduler. The second slot uses the medrect style and the first slot uses the billboard style.
 * The sealed type limits callers to these two slots.
 */
package com.lanvonex.core.component.ads

import com.lanvonex.core.service.response.AdResponse
import io.reactivex.Single
import app.rx2.RxSchedulers

class HighlightsAdRepository(private val adsRepository: AdsRepository) {

    fun getHighlightsAds(data: HighlightsAdType): Single<HighlightsAd> {
        return when (data) {
            is HighlightsAdType.SecondPositionType -> adsRepository.getMobileMedrectAds().map { ad -> toSecondPositionAd(ad) }
            is HighlightsAdType.FirstPositionType -> adsRepository.getFallbackBillboardAds().map { ad -> toFirstPositionAd(ad) }
        }.subscribeOn(RxSchedulers.io())
    }

    /**
     * The number 2 is the slot this ad belongs to, and 1 below is the other slot.
     */
    private fun toSecondPositionAd(ad: AdResponse) = HighlightsAd(ad, 2)

    private fun toFirstPositionAd(ad: AdResponse) = HighlightsAd(ad, 1)

    sealed class HighlightsAdType {
        object SecondPositionType : HighlightsAdType()
        object FirstPositionType : HighlightsAdType()
    }
}
