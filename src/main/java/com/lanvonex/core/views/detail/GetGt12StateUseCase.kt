package com.lanvonex.core.views.detail

import app.data.AdIdProvider
import com.lanvonex.core.model.AdInfo
import com.lanvonex.core.views.PauseAdState
import io.reactivex.Single

/**
 * The ad state a replay or recording stream starts with: its pause ad, the longest additional ad
 * as its offset, and whether its ad breaks may be seeked past (the stream allows forward seeking
 * and the channel is a gt12bv channel, whose ads may be skipped).
 */
class GetGt12StateUseCase(
    private val channelDetailsLoader: ChannelDetailsLoader,
    private val additionalAdFinder: AdditionalAdFinder,
    private val adPodInfo: AdPodInfo,
    private val adIdProvider: AdIdProvider,
) {

    fun execute(cid: String, isForwardSeekingAllowed: Boolean, adInfoList: List<AdInfo>?): Single<PauseAdState> =
        channelDetailsLoader.loadChannelDetails(cid)
            .map { it.isGt12BV }
            .onErrorReturnItem(false)
            .flatMap { getPauseAdState(cid, isForwardSeekingAllowed, it, adInfoList) }

    fun getPauseAdState(
        cid: String,
        forwardSeekAllowed: Boolean,
        adForwardSeekAllowed: Boolean,
        ads: List<AdInfo>?,
    ): Single<PauseAdState> = adPodInfo.getPauseAd(ads)
        .zipWith(additionalAdFinder.findMaxDuration(ads)) { pauseAd, maxDuration ->
            adIdProvider.generateAdId()
            PauseAdState(
                isFirstPlay = true,
                channelId = cid,
                offset = maxDuration,
                pauseAd = pauseAd,
                _isSkippable = forwardSeekAllowed && adForwardSeekAllowed,
            )
        }
}
