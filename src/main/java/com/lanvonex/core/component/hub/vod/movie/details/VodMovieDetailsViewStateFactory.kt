/*
 * Builds the display models for a VOD movie's details screen and its teasers from a VodMovie and
 * an optional LanmeBex order record. createViewState is the main path: it formats the summary line
 * through Summary.format, asks the terms resolver whether the movie is purchasable to choose
 * between progress, rating and prices, and gets the extra info line from createPriceInfo.
 * createPriceInfo, createRibbon, createTeaser and createTeaserMetadata are public and can also be
 * called on their own for teasers. The class holds no mutable state of its own, only the injected
 * helpers.
 */
package com.lanvonex.core.component.hub.vod.movie.details

import app.di.cache.SubscriptionAvailability
import app.di.cache.SubscriptionTermsResolver
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodType
import com.lanvonex.core.util.ImageSize
import com.lanvonex.core.util.ProgramDateFormatter
import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import app.data.StringResolver
import app.base.DefaultTenantConfig
import mg.telma.tvplay.R
import kotlin.Pair
import vod.buildCredits
import vod.isOrderedEst
import vod.joinVideoQualities
import vod.progressFraction
import vod.toLanguageNames
import app.teaser3.Badge
import app.teaser3.EmptyTeaser
import app.teaser3.EmptyTeaser2
import app.teaser3.TextBadge
import app.teaser3.VodContentInfo
import app.teaser3.VodExtraInfo

class VodMovieDetailsViewStateFactory(private val imageUrlFactory: ZapiImageUrlFactory,
                                      private val stringProvider: StringResolver,
                                      private val dateFormatHelper: ProgramDateFormatter,
                                      private val vodSubscriptionUtils: SubscriptionTermsResolver,
                                      private val variant: DefaultTenantConfig
) {
    companion object Summary {
        /**
         * Joins the first genre, year, runtime and age rating, putting three spaces before each
         * part after the genre, and returns null when the result is blank. Example: genres
         * ["Drama"], year 2010, runtime 0, no age rating gives "Drama   2010". With no genre the
         * text begins with the three spaces.
         */
        fun format(dateFormatHelper: ProgramDateFormatter,
                   vodMovie: VodMovie): String? {
            return buildString {
                vodMovie.genres?.firstOrNull()?.also(::append)

                vodMovie.year?.also {
                    append("   ")
                    append(it)
                }

                // A runtime of zero or less is left out, so no "0 min" style text appears.
                vodMovie.runtimeInMinutes?.takeIf { it.toInt() > 0 }?.also {
                    append("   ")
                    append(dateFormatHelper.formatDurationMinutes(it))
                }

                vodMovie.ageRating?.also {
                    append("   ")
                    append(it)
                }
            }.takeUnless(String::isBlank)
        }
    }

    fun createViewState(vodMovie: VodMovie,
                        inWatchList: Boolean,
                        lanmeBex: LanmeBex?): VodMovieDetailsViewState {

        val movieInfo = Overview(
            overview = Summary.format(dateFormatHelper, vodMovie),
            description = vodMovie.description,
            audioLanguages = vodMovie.audioLanguages?.toLanguageNames(),
            subtitleLanguages = vodMovie.subtitleLanguages?.toLanguageNames(),
            videoQualities = vodMovie.qualities?.joinVideoQualities()
        )
        // This one flag drives progress, rating, both prices and isWatchable below.
        val isPurchasable = vodSubscriptionUtils.isMoviePurchasable(vodMovie, lanmeBex)
        // Progress is only computed for a purchasable movie, from the order record paired with the
        // runtime, and is null otherwise.
        val progressPercent = if (isPurchasable) {
            (Pair(lanmeBex, vodMovie.runtimeInMinutes.toInt())).progressFraction()
        } else {
            null
        }
        // Rating is shown only when there is no progress, so the screen never gets both.
        val rating = if (progressPercent == null) vodMovie.reviewRating else null

        // Rent and buy prices appear only when the movie is not yet purchasable and the tenant
        // config allows purchases. Otherwise both are null.
        val rentFromPrice = if (!isPurchasable && variant.supportsPurchase()) vodMovie.getPrice(VodType.TVOD) else null
        val buyFromPrice = if (!isPurchasable && variant.supportsPurchase()) vodMovie.getPrice(VodType.EST) else null

        // buyButtonHighlighted is true only when there is no rent price but a buy price exists.
        // extraInfo uses the EXTENDED format with expiredWarning true, which skips the display
        // price branch and hides the expired notice.
        return VodMovieDetailsViewState(title = vodMovie.title,
                credits = buildCredits(vodMovie.credits),
                overview = movieInfo,
                moviePosterUrl = imageUrlFactory.getImageUrl(vodMovie.imageToken, ImageSize.POSTER),
                moviePosterStyle = vodMovie.imageStyle ?: ImageStyle.UNKNOWN,
                extraInfo = createPriceInfo(vodMovie, lanmeBex, ProgramDateFormatter.DateFormatStyle.EXTENDED, true),
                isWatchable = isPurchasable,
                rating = rating,
                progressPercent = progressPercent,
                rentFromPrice = rentFromPrice,
                buyFromPrice = buyFromPrice,
                buyButtonHighlighted = (rentFromPrice.isNullOrBlank()) && !buyFromPrice.isNullOrBlank(),
                trailerAvailable = variant.supportsPurchase() && (vodMovie.trailerToken != null),
                landscapeImageUrl = imageUrlFactory.getImageUrl(vodMovie.imageToken),
                inWatchList = inWatchList,
                brandLogo = imageUrlFactory.getLogoUrl(vodMovie.brand?.logoToken, ImageOptions.Logo(true)),
                brandStatement = getPackageDescription(vodMovie),
                vodCredits = vodMovie.credits,
                backgroundImageUrl = imageUrlFactory.getImageUrl(vodMovie.imageToken, ImageSize.ORIGINAL),
                showOnlyOwnedContentWarning = variant.supportsPurchase().not()
        )
    }

    /**
     * Returns null for movies whose terms are ONLY_SUBSCRIBABLE or subscribable. Otherwise the
     * first matching case wins, in this order: future release date, ordered TVOD, ordered EST,
     * then display price. The display price case applies only for non-EXTENDED formats.
     */
    fun createPriceInfo(vodMovie: VodMovie,
                        lanmeBex: LanmeBex?,
                        dateFormat: ProgramDateFormatter.DateFormatStyle,
                        expiredWarning: Boolean = false): VodExtraInfo? =
            if (vodSubscriptionUtils.getSubscriptionType(vodMovie.termsCatalog) == SubscriptionAvailability.ONLY_SUBSCRIBABLE
                    || vodSubscriptionUtils.isSubscribable(vodMovie.termsCatalog)) null
            else when {
                // A future release date takes precedence over any order state and is the only
                // highlighted case.
                vodMovie.isReleaseDateInFuture() -> VodExtraInfo(text = dateFormatHelper.formatReleaseDate(vodMovie.releaseDate, dateFormat), isHighlighted = true)
                isOrderedTvod(lanmeBex) -> createStatusInfo(lanmeBex, dateFormat, expiredWarning)
                isOrderedEst(lanmeBex) -> VodExtraInfo(text = stringProvider.getString(R.string.purchased), isHighlighted = false, icon = VodExtraInfo.ExtraInfoKind.PURCHASED)
                (vodMovie.hasDisplayPrice() && (dateFormat != ProgramDateFormatter.DateFormatStyle.EXTENDED)) -> VodExtraInfo(text = vodMovie.displayPrice, isHighlighted = false)
                else -> null
            }

    /**
     * Picks the "your package" wording when the movie is subscribable and the general package
     * wording otherwise, with the package name filled in.
     */
    private fun buildPackageDescription(vodMovie: VodMovie, packageName: String) =
            if (vodSubscriptionUtils.isSubscribable(vodMovie.termsCatalog))
                stringProvider.getFormattedString(R.string.svod_your_package_name_description, packageName)
            else
                stringProvider.getFormattedString(R.string.svod_package_name_description, packageName)

    private fun createStatusInfo(lanmeBex: LanmeBex?,
                                 dateFormat: ProgramDateFormatter.DateFormatStyle,
                                 expiredWarning: Boolean): VodExtraInfo? {
        // A null order record counts as not expired, so it falls through to formatOrderedUntil.
        val expired = lanmeBex?.expired == true
        return when {
            // With expiredWarning set, as createViewState passes it, an expired order shows no
            // extra info at all.
            expired && expiredWarning -> null
            expired && !expiredWarning -> VodExtraInfo(text = stringProvider.getString(R.string.expired),
                    isHighlighted = false,
                    icon = VodExtraInfo.ExtraInfoKind.INFO)
            else -> VodExtraInfo(text = dateFormatHelper.formatOrderedUntil(lanmeBex, dateFormat),
                    isHighlighted = false,
                    icon = VodExtraInfo.ExtraInfoKind.ALERT)
        }
    }

    /**
     * Returns null when the terms resolver finds no subscription name, so no brand statement is
     * shown.
     */
    private fun getPackageDescription(vodMovie: VodMovie): String? {
        val packageName = vodSubscriptionUtils.getSubscriptionName(vodMovie.termsCatalog)
        return packageName?.let { buildPackageDescription(vodMovie, packageName) }
    }

    /**
     * A display price counts only if purchases are supported and the price text is not null or
     * blank.
     */
    private fun VodMovie.hasDisplayPrice(): Boolean =
        variant.supportsPurchase() && !displayPrice.isNullOrBlank()

    /**
     * Returns EmptyTeaser when the terms are ONLY_SUBSCRIBABLE and the movie is not subscribable.
     * Otherwise it returns a TextBadge for a non-empty ribbon and EmptyTeaser2 when the ribbon is
     * null or empty.
     */
    fun createRibbon(vodMovie: VodMovie): Badge =
            if (vodSubscriptionUtils.getSubscriptionType(vodMovie.termsCatalog) == SubscriptionAvailability.ONLY_SUBSCRIBABLE
                    && !(vodSubscriptionUtils.isSubscribable(vodMovie.termsCatalog)))
                EmptyTeaser
            else
                vodMovie.ribbon?.takeIf(String::isNotEmpty)?.let(::TextBadge) ?: EmptyTeaser2

    /**
     * Missing fields fall back to empty strings and -1 for the year. The production country is
     * always empty.
     */
    fun createTeaserMetadata(vodMovie: VodMovie): TeaserMetadataViewState =
            TeaserMetadataViewState(
                    description = vodMovie.description ?: "",
                    duration = dateFormatHelper.formatDurationMinutes(vodMovie.runtimeInMinutes),
                    productionYear = vodMovie.year ?: -1,
                    fsk = vodMovie.ageRating ?: "",
                    genre = vodMovie.genres?.firstOrNull() ?: "",
                    productionCountryCode = ""
                    )

    /**
     * Returns null when the terms are ONLY_SUBSCRIBABLE and the movie is subscribable. Otherwise a
     * future release date gives a badge with the formatted date, and the ribbon text is used with
     * no icon.
     */
    fun createTeaser(vodMovie: VodMovie, dateFormat: ProgramDateFormatter.DateFormatStyle): VodContentInfo? =
            if (vodSubscriptionUtils.getSubscriptionType(vodMovie.termsCatalog) == SubscriptionAvailability.ONLY_SUBSCRIBABLE
                    && vodSubscriptionUtils.isSubscribable(vodMovie.termsCatalog))
                null
            else when {
                vodMovie.isReleaseDateInFuture() -> VodContentInfo(
                       dateFormatHelper.formatReleaseDate(vodMovie.releaseDate, dateFormat),
                       VodContentInfo.VodIcon.BadgeIcon
                )
                // This branch rules out a null or empty ribbon, so the non-null assertion on the
                // next line cannot throw.
                vodMovie.ribbon.isNullOrEmpty() -> null
                else -> VodContentInfo(vodMovie.ribbon!!, VodContentInfo.VodIcon.NoIcon)
            }
}
