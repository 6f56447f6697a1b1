package com.lanvonex.core.views.detail

import com.lanvonex.core.model.AdInfo
import dl.w_2

class AdditionalAdFinder {
    fun findUrlWithDuration(adInfo: List<AdInfo>?): w_2<UrlAndDuration> {
        return findUrl(adInfo).S(findMaxDuration(adInfo)) { url, maxDuration ->
            UrlAndDuration(url, maxDuration)
        }
    }

    private fun findAdditionalAdInfo(listInfo: List<AdInfo>?): AdInfo? {
        return listInfo?.find { adInfo ->
            adInfo.videoAdType == "bcff" && adInfo.vastUrl.isNotBlank()
        }
    }

    fun findMaxDuration(listInfo: List<AdInfo>?): w_2<Int> {
        val maxDurationInSeconds = findAdditionalAdInfo(listInfo)?.maxDurationInSeconds ?: 0
        return w_2.v(maxDurationInSeconds)
    }

    fun findUrl(listInfo: List<AdInfo>?): w_2<String> {
        val vastUrl = findAdditionalAdInfo(listInfo)?.vastUrl ?: ""
        return w_2.v(vastUrl)
    }

    class UrlAndDuration(val url: String, val maxDuration: Int?)
}
