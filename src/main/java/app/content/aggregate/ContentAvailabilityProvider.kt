/*
 * Builds availability results for a list of connected content by checking each entry against the
 * repository of currently available items and then resolving it into an episode, movie, external
 * item or unknown result. Data enters through checkAvailability, which zips the available-content
 * map with the first list of download statuses. It then filters the known items and fans each one
 * out to a type-specific lookup. Tenant flags decide at both stages whether a lookup runs or an
 * UnknownContent placeholder is returned instead.
 */
package app.content.aggregate

import app.base.DefaultTenantConfig
import app.di.cache.SubscriptionTermsResolver
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.component.hub.vod.series.season.VodEpisodeRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.programinfo.ConnectedContent
import externalcontent.ExternalContentRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import optional.Optional2
import util.KeyValuePair
import vod2.VodMovieFetcher
import lanmebex.LanmeBexRepository

class ContentAvailabilityProvider(
    private val connectedContentRepository: ConnectedContentsRepository,
    private val vodMovieRepository: VodMovieFetcher,
    private val vodEpisodeRepository: VodEpisodeRepository,
    private val lanmeBexRepository: LanmeBexRepository,
    private val vodSubscriptionUtils: SubscriptionTermsResolver,
    private val externalContentRepository: ExternalContentRepository,
    private val variant: DefaultTenantConfig
) {

    /**
     * The work runs only when the list is non-empty and the tenant supports offline or live TV;
     * otherwise the result is an empty list.
     */
    fun checkAvailability(
        knownConnectedContent: List<ConnectedContent>
    ): Single<List<AggregatedContent>> {
        return if (knownConnectedContent.isNotEmpty() && (variant.supportsOffline() || variant.hasLiveTv())) {
            // first(emptyList()) turns the status stream into a Single that yields its first
            // emission, or an empty list if the stream completes without one, so the zip can
            // finish.
            Single.zip(
                connectedContentRepository.getConnectedContents(),
                lanmeBexRepository.getVodStatuses().first(emptyList())
            ) { allAvailableConnectedContent, listOfLanmeBex ->
                zipKnownContent(
                    knownConnectedContent = knownConnectedContent,
                    allAvailableConnectedContent = allAvailableConnectedContent,
                    listOfLanmeBex = listOfLanmeBex
                )
            }.flatMap { availableConnectedContentAndLanmeBex ->
                resolveAvailableContent(availableConnectedContentAndLanmeBex)
            }
        } else {
            // Nothing to resolve without known content or an enabled content feature
            Single.just(emptyList())
        }
    }

    /**
     * Keeps a known item only if its type maps to a non-null id list that contains its id. For
     * known [VOD_EPISODE "e1", VOD_MOVIE "m2"] and available {VOD_EPISODE: ["e1"]}, only "e1"
     * remains, because no list exists for movies.
     */
    private fun zipKnownContent(
        knownConnectedContent: List<ConnectedContent>,
        allAvailableConnectedContent: Map<TeasableType, List<String>?>,
        listOfLanmeBex: List<LanmeBex>
    ): KeyValuePair<List<ConnectedContent>, List<LanmeBex>> {
        val availableConnectedContent = knownConnectedContent.mapNotNull {
            allAvailableConnectedContent[it.type]?.run {
                if (contains(it.id))
                    it
                else
                    null
            }
        }

        return KeyValuePair(availableConnectedContent, listOfLanmeBex)
    }

    private fun resolveAvailableContent(
        availableConnectedContentAndLanmeBex: KeyValuePair<List<ConnectedContent>, List<LanmeBex>>
    ): SingleSource<List<AggregatedContent>> {

        val listOfLanmeBex = availableConnectedContentAndLanmeBex.second

        // flatMapSingle merges the lookups concurrently, so the collected list follows completion
        // order, not necessarily input order.
        return Observable.fromIterable(availableConnectedContentAndLanmeBex.first).flatMapSingle { connectedContent ->
            resolveContent(listOfLanmeBex, connectedContent)
        }.toList()
    }

    /**
     * For episodes and movies, the matching status must equal both id and type; with no match,
     * null is passed on as the status. Any type outside the three handled cases becomes
     * UnknownContent without a lookup.
     */
    private fun resolveContent(listOfLanmeBex: List<LanmeBex>, connectedContent: ConnectedContent): Single<AggregatedContent> = when (connectedContent.type) {
        TeasableType.VOD_EPISODE -> listOfLanmeBex
            .find { it.teasableId == connectedContent.id && it.teasableType == connectedContent.type }
            .let { status -> episodeAvailability(connectedContent.id, status) }

        TeasableType.VOD_MOVIE -> listOfLanmeBex
            .find { it.teasableId == connectedContent.id && it.teasableType == connectedContent.type }
            .let { status -> movieAvailability(connectedContent.id, status) }

        TeasableType.EXTERNAL_CONTENT -> externalContentAvailability(connectedContent.id)
        else -> Single.just(UnknownContent)
    }

    private fun externalContentAvailability(id: String): Single<AggregatedContent> {
        // This is gated on hasLiveTv alone, while episodes and movies are gated on
        // supportsOffline, so one item can resolve differently from another on the same tenant.
        return if (variant.hasLiveTv()) {
            externalContentRepository.getExternalContent(id)
                .map { it.toExternalAvailability() }
        } else {
            Single.just(UnknownContent)
        }
    }

    /**
     * An empty optional maps to UnknownContent rather than an error.
     */
    private fun Optional2<ExternalContent>.toExternalAvailability(): AggregatedContent {
        return if (isPresent) {
            AggregatedExternalContent(get())
        } else {
            UnknownContent
        }
    }

    /**
     * With offline support, the status found in resolveContent is threaded into the mapping, so
     * the purchasability check can use it.
     */
    private fun episodeAvailability(id: String, status: LanmeBex?): Single<AggregatedContent> =
        if (variant.supportsOffline()) {
            vodEpisodeRepository.loadEpisode(id).map { it.toEpisodeAvailability(status) }
        } else {
            Single.just(UnknownContent)
        }

    private fun VodEpisode.toEpisodeAvailability(status: LanmeBex?): AggregatedContent {
        // A purchasable episode is Available with its subscribable term; otherwise it is
        // WithPurchase, carrying the subscription name, or an empty string when no name resolves.
        val purchaseAvailability = if (vodSubscriptionUtils.isEpisodePurchasable(this, status)) {
            AggregatedContent.Availability.Available(
                vodSubscriptionUtils.findSubscribableTerm(termsCatalogs)
            )
        } else {
            AggregatedContent.Availability.WithPurchase(vodSubscriptionUtils.getSubscriptionName(termsCatalogs) ?: "")
        }
        return AggregatedVodEpisode(this, status, purchaseAvailability)
    }

    /**
     * This mirrors episodeAvailability but fetches through the movie fetcher.
     */
    private fun movieAvailability(id: String, status: LanmeBex?): Single<AggregatedContent> =
        if (variant.supportsOffline()) {
            vodMovieRepository.fetchMovie(id).map { it.toMovieAvailability(status) }
        } else {
            Single.just(UnknownContent)
        }

    private fun VodMovie.toMovieAvailability(status: LanmeBex?): AggregatedContent {
        // The movie reads a single termsCatalog, where the episode reads termsCatalogs, and both
        // feed the same resolver calls.
        val purchaseAvailability = if (vodSubscriptionUtils.isMoviePurchasable(this, status)) {
            AggregatedContent.Availability.Available(
                vodSubscriptionUtils.findSubscribableTerm(termsCatalog)
            )
        } else {
            AggregatedContent.Availability.WithPurchase(vodSubscriptionUtils.getSubscriptionName(termsCatalog) ?: "")
        }

        return AggregatedVodMovie(this, status, purchaseAvailability)
    }
}
