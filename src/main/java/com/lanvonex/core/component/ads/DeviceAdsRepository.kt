/*
 * Turns a device type into a DeviceAd on the io scheduler. Phones get the mobile banner ad, and
 * tablets get the mobile billboard ad.
 */
package com.lanvonex.core.component.ads

import com.lanvonex.core.service.response.AdResponse
import io.reactivex.Single
import app.rx2.RxSchedulers

class DeviceAdsRepository(private val adsRepository: AdsRepository) {

    /**
     * The when covers both enum values, so every device type yields a request that emits one
     * DeviceAd.
     */
    fun getAdsForDevice(data: DeviceType): Single<DeviceAd> {
        return when (data) {
            DeviceType.PHONE -> adsRepository.getMobileBannerAds().map { ad -> mapPhoneAd(ad) }
            DeviceType.TABLET -> adsRepository.getMobileBillboardAds().map { ad -> mapTabletAd(ad) }
        }.subscribeOn(RxSchedulers.io())
    }

    private fun mapPhoneAd(ad: AdResponse) = DeviceAd(ad)

    private fun mapTabletAd(ad: AdResponse) = DeviceAd(ad)
}
