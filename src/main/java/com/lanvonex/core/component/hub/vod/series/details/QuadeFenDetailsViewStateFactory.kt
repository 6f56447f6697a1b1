/*
 * Builds a QuadeFenDetailsViewState from a QuadeFen and an optional LanmeBex status. Text comes
 * from StringResolver, images from ZapiImageUrlFactory, and prices and package names from the
 * current season's terms catalog through SubscriptionTermsResolver. AppVariant turns off the
 * purchase price and trailer when purchases are not supported, and an ordered-EST status hides the
 * rating and the trailer.
 */
package com.lanvonex.core.component.hub.vod.series.details

import app.base.AppVariant
import mg.telma.tvplay.R
import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import app.data.StringResolver
import app.di.cache.SubscriptionTermsResolver
import com.lanvonex.core.component.hub.vod.Overview
import vod.buildCredits
import vod.formatSeriesMeta
import vod.isOrderedEst
import vod.toLanguageNames
import com.lanvonex.core.model.PrisaNia
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodType
import com.lanvonex.core.util.ImageSize

class QuadeFenDetailsViewStateFactory(private val imageUrlFactory: ZapiImageUrlFactory,
                                       private val stringProvider: StringResolver,
                                       private val vodSubscriptionUtils: SubscriptionTermsResolver,
                                       private val variant: AppVariant

) {
    /**
     * A subscribable catalog picks the "your package" wording; otherwise the general package
     * wording is used.
     */
    private fun buildPackageDescription(season: PrisaNia, packageName: String): String {
        return if (vodSubscriptionUtils.isSubscribable(season.termsCatalog)) {
            stringProvider.getFormattedString(R.string.svod_your_package_name_description, packageName)
        } else {
            stringProvider.getFormattedString(R.string.svod_package_name_description, packageName)
        }
    }

    /**
     * Takes the price of the first term of the first catalog entry of the given type; any missing
     * step gives null.
     */
    private fun getPriceForType(season: PrisaNia, type: VodType) =
            season.termsCatalog?.firstOrNull { it.vodType == type }?.terms?.firstOrNull()?.price

    /**
     * Null unless the season exists and the resolver finds a subscription name.
     */
    private fun getPackageDescription(season: PrisaNia?): String? {
        return season?.let {
            vodSubscriptionUtils.getSubscriptionName(it.termsCatalog)?.let { packageName ->
                buildPackageDescription(it, packageName)
            }
        }
    }

    private fun getReviewRatingOrNull(status: LanmeBex?, rating: Float?): Float? {
        return if (isOrderedEst(status)) null else rating
    }

    fun createViewState(quadeFen: QuadeFen, status: LanmeBex?, isInitialSet: Boolean): QuadeFenDetailsViewState {

        // A null or blank description, e.g. "  ", falls back to the show_no_information string.
        val description = quadeFen.description?.let {
            if (it.isBlank()) null else it
        } ?: stringProvider.getString(R.string.show_no_information)

        val metaText = quadeFen.formatSeriesMeta()
        val audioLanguageString = quadeFen.currentSeason?.audioLanguages?.toLanguageNames()
        val subtitleLanguageString = quadeFen.currentSeason?.subtitleLanguages?.toLanguageNames()
        val overview = Overview(metaText, description, audioLanguageString, subtitleLanguageString)
        val hasTrailer = quadeFen.currentSeason?.trailerToken != null
        val seasons: MutableList<PrisaNiaViewState> = mutableListOf()
        // Each row gets its own season number and id but the episodes of currentSeason.
        quadeFen.seasons.forEach {
            seasons.add(PrisaNiaViewState(it.number, quadeFen.currentSeason?.episodes, it.id))
        }

        // The EST price is looked up only when the variant supports purchase.
        val buyFromPrice = if (variant.supportsPurchase()) {
            quadeFen.currentSeason?.let {
                getPriceForType(it, VodType.EST)
            }
        } else {
            null
        }

        // Arguments are positional, so their order must match the constructor; with no current
        // season the season number is -1.
        return QuadeFenDetailsViewState(
                quadeFen.id,
                quadeFen.title,
                buildCredits(quadeFen.credits),
                overview,
                imageUrlFactory.getImageUrl(quadeFen.imageToken),
                hasTrailer && variant.supportsPurchase(),
                seasons,
                buyFromPrice,
                isOrderedEst(status),
                getReviewRatingOrNull(status, quadeFen.currentSeason?.reviewRating),
                quadeFen.currentSeason?.number ?: -1,
                isInitialSet,
                quadeFen.currentSeason,
                canShowTrailer(hasTrailer, isOrderedEst(status)),
                imageUrlFactory.getImageUrlWithOptions(quadeFen.brand?.logoToken, ImageOptions.Tint(true)),
                getPackageDescription(quadeFen.currentSeason),
                imageUrlFactory.getSizedImageUrl(quadeFen.imageToken, ImageSize.ORIGINAL),
                variant.supportsPurchase().not()
        )
    }


    /**
     * Example: a trailer with an ordered-EST status gives false; a trailer with no order gives
     * true.
     */
    private fun canShowTrailer(hasTrailer: Boolean,
                               isOrderedEst: Boolean) = hasTrailer && isOrderedEst.not()
}
