/*
 * Decides whether VOD movies and episodes can be subscribed to or bought from their terms
 * catalogs. Only SVOD and AVOD catalogs count as subscribable, and a term in them is usable when
 * now lies inside its published window and its SKU is among the subscriptions stored in
 * preferences. The purchasable checks accept such a term or an ordered, unexpired purchase of a
 * non-preview title.
 */
package app.di.cache

import app.base.AppPreferences
import app.core.TimeUtils
import app.toast.SystemClock2
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.TermsCatalog
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodType

class SubscriptionTermsResolver(
    private val appPrefs: AppPreferences,
    private val timeProvider: SystemClock2
) {

    //Returns true if the current time lies between the term's publishedFrom and publishedUntil timestamps
    private fun isWithinPublishedWindow(term: Term): Boolean {
        val publishedFrom = term.publishedFromTimestampInSeconds
        val publishedUntil = term.publishedUntilTimestampInSeconds
        // A term missing either bound is never treated as published.
        if (publishedFrom == null || publishedUntil == null) return false
        val nowMillis = timeProvider.nowMillis()
        // Bounds are stored in seconds, so they are scaled to milliseconds before comparing, for
        // example 1700 seconds becomes 1700000 milliseconds.
        return TimeUtils.isAfter(nowMillis, publishedFrom * 1000)
                && TimeUtils.isBefore(nowMillis, publishedUntil * 1000)
    }

    //Returns true if the given term is available in published TimeStampInMilli and subscriptionSku.
    private fun isTermAvailable(term: Term): Boolean {
        return isWithinPublishedWindow(term) && isSkuSubscribed(term)
    }

    //Indicates whether the subscriptionSku of the given term is among the subscribed ones.
    private fun isSkuSubscribed(term: Term): Boolean =
        appPrefs.vodSubscriptions?.find { subscribedSku ->
            subscribedSku == term.subscriptionSku
        } != null

    fun getSubscriptionType(termsCatalogs: List<TermsCatalog>?): SubscriptionAvailability {
        // A null or empty catalog list makes both flags false, giving NOT_SUBSCRIBABLE.
        val hasSubscribable = termsCatalogs?.any {
            it.vodType == VodType.SVOD || it.vodType == VodType.AVOD
        } == true

        val hasOthers = termsCatalogs?.any {
            it.vodType != VodType.SVOD && it.vodType != VodType.AVOD
        } == true

        // For example, one SVOD catalog plus a catalog of another type gives
        // SUBSCRIBABLE_AND_OTHER_OPTIONS_AVAILABLE.
        return when {
            hasSubscribable && !hasOthers -> SubscriptionAvailability.ONLY_SUBSCRIBABLE
            hasSubscribable && hasOthers -> SubscriptionAvailability.SUBSCRIBABLE_AND_OTHER_OPTIONS_AVAILABLE
            else -> SubscriptionAvailability.NOT_SUBSCRIBABLE
        }
    }

    fun getSubscriptionName(termsCatalogs: List<TermsCatalog>?): String? {
        // Check SVOD first
        val svodName = termsCatalogs
            ?.firstOrNull { it.vodType == VodType.SVOD }
            ?.terms
            ?.firstOrNull()
            ?.subscriptionName

        // Only the first term of the first SVOD catalog is consulted; if its name is null, AVOD is
        // tried even when other SVOD terms exist.
        if (svodName != null) return svodName

        // Fallback to AVOD
        return termsCatalogs
            ?.firstOrNull { it.vodType == VodType.AVOD }
            ?.terms
            ?.firstOrNull()
            ?.subscriptionName
    }


    fun findSubscribableTerm(termsCatalogs: List<TermsCatalog>?): Term? {
        // Create a list of relevant TermsCatalogs (SVOD or AVOD)
        val relevantCatalogs = termsCatalogs
            ?.filter { catalog ->
                catalog.vodType == VodType.SVOD || catalog.vodType == VodType.AVOD
            }

        // Catalogs are scanned in their given order and the first available term in the earliest
        // catalog wins.
        for (catalog in relevantCatalogs.orEmpty()) {
            val matchingTerm = catalog.terms?.firstOrNull { isTermAvailable(it) }
            if (matchingTerm != null) {
                return matchingTerm
            }
        }
        return null
    }

    fun isSubscribable(termsCatalogs: List<TermsCatalog>?): Boolean {
        val type = getSubscriptionType(termsCatalogs)

        return type != SubscriptionAvailability.NOT_SUBSCRIBABLE
                && findSubscribableTerm(termsCatalogs) != null
    }

    fun isMoviePurchasable(movie: VodMovie, lanmeBex: LanmeBex?): Boolean {
        // Otherwise a non-preview movie qualifies when ordered is true and expired is exactly
        // false, so a null expired flag fails.
        return isSubscribable(movie.termsCatalog)
                || (!movie.preview && lanmeBex != null && lanmeBex.ordered == true && lanmeBex.expired == false)
    }

    fun isEpisodePurchasable(episode: VodEpisode, lanmeBex: LanmeBex?): Boolean {
        return isSubscribable(episode.termsCatalogs)
                || (!episode.preview && lanmeBex != null && lanmeBex.ordered == true && lanmeBex.expired == false)
    }
}
