/*
 * Fetches ad display data from ZapiApi for one ad style per method, passing the style's serialized
 * name and a target. Only getTvSideAds passes a caller-supplied target; every other method passes
 * null.
 */
package com.lanvonex.core.component.ads

import com.lanvonex.core.model.AdStyle
import com.lanvonex.core.service.retrofit.ZapiApi

class AdsRepository(private val zapiInterface: ZapiApi) {

    fun getBrandingDayAds() = zapiInterface.getAdDisplay(AdStyle.BRANDING_DAY.serialized, null)
    fun getMobileBannerAds() = zapiInterface.getAdDisplay(AdStyle.MOBILE_BANNER.serialized, null)
    fun getMobileBillboardAds() = zapiInterface.getAdDisplay(AdStyle.MOBILE_BILLBOARD.serialized, null)
    fun getMobileMedrectAds() = zapiInterface.getAdDisplay(AdStyle.MOBILE_MEDRECT.serialized, null)
    /**
     * Requests the same MOBILE_BILLBOARD style as getMobileBillboardAds, so both return the same
     * kind of response.
     */
    fun getFallbackBillboardAds() = zapiInterface.getAdDisplay(AdStyle.MOBILE_BILLBOARD.serialized, null)
    fun getTvSideAds(target: String?) = zapiInterface.getAdDisplay(AdStyle.TV_SIDE_AD.serialized, target)
}
