/*
 * Decides whether an extra ad should play at the current stream position and, if so, builds its
 * URL through the AdditionalAdProvider and reports where playback should resume. resolve runs
 * ordered checks, any of which returns a no-ad result, then flags the chosen break in the
 * playable's schedule so a later call for it returns NoAdResult.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.core.model.StreamAdBreaksInfo
import com.lanvonex.core.player.BasePlayable

class AdResultResolver(
    private val provider: AdditionalAdProvider,
) {

    /**
     * EmptyResult means no ad id was given; NoAdResult means an id exists but no ad applies.
     */
    sealed class ResolveResult {
        object EmptyResult : ResolveResult()
        object NoAdResult : ResolveResult()
        class FoundAd(val adResult: String, val position: Long) : ResolveResult()
    }

    private fun toSeconds(ms: Long): Long = ms / 1000

    private fun buildAdUrl(position: String, adId: String): String =
        provider.getAdUrl(adId, position)

    /**
     * True when the position, cut to whole seconds, is at or before the next break's start; e.g.
     * 59_999 ms against a 60_000 ms start gives 59 <= 60.
     */
    private fun isAdBreakStarted(nextBreak: StreamAdBreaksInfo?, position: Long): Boolean {
        val breakStartSeconds = nextBreak?.adBreakStart?.let { toSeconds(it) }
        return breakStartSeconds != null && toSeconds(position) <= breakStartSeconds
    }

    /**
     * A positive promoEnd wins, then adBreakEnd, then 0; promoEnd 0 with adBreakEnd 90_000 gives
     * 90_000.
     */
    fun getEffectiveEnd(sortedAdBreak: StreamAdBreaksInfo): Long =
        sortedAdBreak.promoEnd?.takeIf { it > 0L } ?: sortedAdBreak.adBreakEnd ?: 0L

    /**
     * Rebuilds every schedule from copies, flagging each break whose adBreakStart equals the given
     * one, and assigns the new list back.
     */
    private fun markAdditionalAdPlayed(p: ResolveParams, adBreak: StreamAdBreaksInfo) {
        if (p.playable == null) return
        val updated = p.playable.streamInfo?.scheduleList?.map { schedule ->
            schedule.copy(adBreaks = schedule.adBreaks.map { info ->
                if (info.adBreakStart == adBreak.adBreakStart) info.copy(isAdditionalAdPlayed = true) else info
            })
        }
        updated?.let { p.playable.streamInfo?.scheduleList = it }
    }

    fun resolve(params: ResolveParams): ResolveResult {
        val adId = params.adId
        if (adId.isNullOrEmpty()) return ResolveResult.EmptyResult

        val nextBreak = params.nextBreak ?: return ResolveResult.NoAdResult

        if (params.adBreak?.isAdditionalAdPlayed == true) return ResolveResult.NoAdResult

        if (isAdBreakStarted(nextBreak, params.position)) return ResolveResult.NoAdResult

        val adBreak = params.adBreak
        val breakEnd = adBreak?.adBreakEnd
        return if (adBreak != null && breakEnd != null) {
            val positionInfo = provider.getBreakUrl(params.position, breakEnd, params.index ?: 0)
            val adResult = buildAdUrl(positionInfo, adId)
            // Playback resumes after the break, not at the current position.
            val newPosition = getEffectiveEnd(adBreak)
            markAdditionalAdPlayed(params, adBreak)
            ResolveResult.FoundAd(adResult, newPosition)
        } else {
            val adResult = buildAdUrl(params.index.toString(), adId)
            markAdditionalAdPlayed(params, nextBreak)
            ResolveResult.FoundAd(adResult, params.position)
        }
    }

    class ResolveParams(
        val position: Long,
        val adBreak: StreamAdBreaksInfo?,
        val nextBreak: StreamAdBreaksInfo?,
        val adId: String?,
        val index: Int?,
        val playable: BasePlayable?,
    )
}
