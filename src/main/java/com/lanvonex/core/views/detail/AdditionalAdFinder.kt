/*
 * Picks the first ad entry that has the type checked in findAdditionalAdInfo and a non-blank VAST
 * URL, and returns its URL and its maximum duration in seconds as Singles. When the list is null
 * or has no match, the URL is empty and the duration is 0.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.core.model.AdInfo
import io.reactivex.Single

class AdditionalAdFinder {
    fun findUrlWithDuration(adInfo: List<AdInfo>?): Single<UrlAndDuration> {
        // Each side searches the list on its own, and the zip emits once both Singles have a
        // value.
        return findUrl(adInfo).zipWith(findMaxDuration(adInfo)) { url, maxDuration ->
            UrlAndDuration(url, maxDuration)
        }
    }

    private fun findAdditionalAdInfo(listInfo: List<AdInfo>?): AdInfo? {
        return listInfo?.find { adInfo ->
            adInfo.videoAdType == "bcff" && adInfo.vastUrl.isNotBlank()
        }
    }

    fun findMaxDuration(listInfo: List<AdInfo>?): Single<Int> {
        val maxDurationInSeconds = findAdditionalAdInfo(listInfo)?.maxDurationInSeconds ?: 0
        return Single.just(maxDurationInSeconds)
    }

    fun findUrl(listInfo: List<AdInfo>?): Single<String> {
        val vastUrl = findAdditionalAdInfo(listInfo)?.vastUrl ?: ""
        return Single.just(vastUrl)
    }

    class UrlAndDuration(val url: String, val maxDuration: Int?)
}
