package com.lanvonex.core.views.detail

import com.lanvonex.core.model.AdInfo
import com.lanvonex.core.views.PauseAd
import io.reactivex.Single

/**
 * Picks the pause ad out of the ads a stream comes with. A stream without one gets a pause ad
 * with an empty URL, which the player never shows.
 */
class AdPodInfo {

    fun getPauseAd(adInfoList: List<AdInfo>?): Single<PauseAd> = Single.fromCallable {
        val pauseAd = adInfoList?.firstOrNull { it.videoAdType.equals(PAUSE_AD_TYPE, ignoreCase = true) }
        PauseAd(offset = 0, pauseAdUrl = pauseAd?.vastUrl.orEmpty())
    }

    private companion object {
        const val PAUSE_AD_TYPE = "pause"
    }
}
