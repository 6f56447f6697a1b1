/*
 * Turns one episode and its playback status into the view state a season list shows.
 * createViewState chooses the model by how the episode's terms catalogs resolve. Content that
 * cannot be subscribed to gets a purchase-oriented state with price and ownership flags, and
 * anything else gets a subscription-oriented state. Both share the number text and ribbon helpers.
 * Both lock an unwatchable episode only when the tenant config lacks deep-link support.
 */
package com.lanvonex.core.component.hub.vod.series.season

import android.content.res.Resources
import app.base.DefaultTenantConfig
import app.core.ZapiImageUrlFactory
import app.di.cache.SubscriptionAvailability
import app.di.cache.SubscriptionTermsResolver
import app.teaser3.VodContentInfo
import app.teaser3.VodContentInfo.VodIcon.BadgeIcon as BADGE
import app.teaser3.VodContentInfo.VodIcon.NoIcon as NONE
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.ProgramDateFormatter.DateFormatStyle.MINI
import mg.telma.tvplay.R
import vod.isOrderedEst
import vod.progressFraction

class EpisodeViewStateFactory(
    private val imageUrlFactory: ZapiImageUrlFactory,
    private val resources: Resources,
    private val dateFormatHelper: ProgramDateFormatter,
    private val vodSubscriptionUtils: SubscriptionTermsResolver,
    private val variant: DefaultTenantConfig
) {
    /**
     * Yields an empty string when the episode has no number. Otherwise it joins the season label,
     * season number, episode label and episode number padded to two digits, so season 2, episode 5
     * gives the season label, "2 ", the episode label and "05".
     */
    private fun buildEpisodeNumberText(
        episode: VodEpisode,
        seasonNumber: Int
    ): String {
        var episodeNumberText = ""
        episode.episodeNumber?.let {
            episodeNumberText =
                resources.getString(R.string.details_season_number) + seasonNumber.toString() + " " +
                resources.getString(R.string.details_episode_number) + it.toString().padStart(2, '0')
        }
        return episodeNumberText
    }

    /**
     * A price is returned only when deep links are supported, the price is not blank,
     * isOrderedEst(status) is false and the episode is not a preview. In every other case the
     * result is null.
     */
    private fun getPurchasePrice(episode: VodEpisode, isDeepLinkingSupported: Boolean, status: LanmeBex?) =
        if (isDeepLinkingSupported &&
            !episode.price.isNullOrBlank() &&
            !isOrderedEst(status) &&
            !episode.preview
        ) {
            episode.price
        } else {
            null
        }

    // Position is given in seconds, runtime in minutes.
    private fun calculateProgressPercent(
        runtimeInMinutes: Int,
        isWatchableViaSubscription: Boolean,
        positionInSeconds: Long?
    ) = positionInSeconds
        ?.takeIf { position: Long -> position > 0L && isWatchableViaSubscription }
        ?.let { position: Long -> position.toFloat() / (runtimeInMinutes * 60) }

    /**
     * An explicit ribbon wins and shows as a badge. Without one, a preview shows its short release
     * date with no icon, and any other episode gets no ribbon.
     */
    private fun buildRibbon(episode: VodEpisode) =
        when {
            !episode.ribbon.isNullOrEmpty() -> VodContentInfo(episode.ribbon, BADGE)
            episode.preview -> VodContentInfo(
                dateFormatHelper.formatReleaseDate(episode.releaseDate, MINI),
                NONE
            )
            else -> null
        }

    fun createViewState(
        vodEpisode: VodEpisode,
        seasonNumber: Int,
        status: LanmeBex?,
        highlightEpisodeId: String?
    ): BaseEpisodeViewState {
        return if (vodSubscriptionUtils.getSubscriptionType(vodEpisode.termsCatalogs) ==
            SubscriptionAvailability.NOT_SUBSCRIBABLE
        ) {
            // In this branch watchability comes from purchase state, and progress is computed from
            // the status and runtime only when the episode is watchable.
            val isWatchable = vodSubscriptionUtils.isEpisodePurchasable(vodEpisode, status)
            VodEpisodeViewState(
                vodEpisode.id,
                vodEpisode.title,
                vodEpisode.description,
                imageUrlFactory.createImageUrl(vodEpisode.imageToken),
                buildEpisodeNumberText(vodEpisode, seasonNumber),
                dateFormatHelper.formatReleaseDate(vodEpisode.releaseDate, MINI),
                getPurchasePrice(vodEpisode, variant.supportsDeepLinks(), status),
                isOrderedEst(status),
                vodEpisode.preview,
                buildRibbon(vodEpisode),
                termsCatalog = vodEpisode.termsCatalogs,
                progressPercent = if (isWatchable) Pair(status, vodEpisode.runtimeInMinutes).progressFraction() else null,
                isWatchable = isWatchable,
                isHighlighted = vodEpisode.id == highlightEpisodeId,
                isLocked = !isWatchable && !variant.supportsDeepLinks(),
                showOnlyOwnedContentWarning = !variant.supportsDeepLinks()
            )
        } else {
            // Unlike the purchase branch, progress here goes through calculateProgressPercent with
            // the status position, so a null status gives no progress.
            val isWatchableViaSubscription = vodSubscriptionUtils.isSubscribable(vodEpisode.termsCatalogs)
            SubscribableEpisodeViewState(
                vodEpisode.id,
                vodEpisode.title,
                vodEpisode.description,
                imageUrlFactory.createImageUrl(vodEpisode.imageToken),
                buildEpisodeNumberText(vodEpisode, seasonNumber),
                buildRibbon(vodEpisode),
                isWatchableViaSubscription,
                vodEpisode.termsCatalogs,
                calculateProgressPercent(vodEpisode.runtimeInMinutes, isWatchableViaSubscription, status?.positionInSeconds),
                vodEpisode.id == highlightEpisodeId,
                !isWatchableViaSubscription && !variant.supportsDeepLinks(),
                !variant.supportsDeepLinks()
            )
        }
    }
}
