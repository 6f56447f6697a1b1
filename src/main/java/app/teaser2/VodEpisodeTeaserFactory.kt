/*
 * Turns a hub Teaser whose teasable is a VodEpisode into a VodEpisodeTeaser view state. It mixes
 * teaser-level fields (title, text, image token) with fields taken from the episode itself.
 * createEpisodeTeaser is the one public entry point. It casts the teasable and asks
 * SubscriptionTermsResolver once whether the episode is purchasable for the given status. It then
 * hands the episode to three private builders for metadata, ribbon and actions. The image URL and
 * channel number come from BaseTeaserFactory, and the brand logo is built through its
 * zapiImageUrlFactory.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.core.ImageOptions
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.data.StringResolver
import app.di.cache.SubscriptionTermsResolver
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.VodContentInfo
import app.teaser3.VodEpisodeTeaser
import ui.action.OpenVodEpisode
import ui.action.PlayVodEpisode
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.util.ProgramDateFormatter
import javax.inject.Inject
import mg.telma.tvplay.R
import dalnovik.IsDalnoVikActive
import session2.SessionManager
import vod.progressFraction

class VodEpisodeTeaserFactory @Inject constructor(
    zSessionManager: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: SdkVersion,
    zapiImageUrlFactory: ZapiImageUrlFactory,
    channelLogoUriFactory: ChannelLogoUriFactory,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val vodSubscriptionUtils: SubscriptionTermsResolver,
    private val dateFormatHelper: ProgramDateFormatter,
    private val stringProvider: StringResolver,
) : BaseTeaserFactory(
    zSessionManager,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {

    fun createEpisodeTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isDalnoVikActive: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        status: LanmeBex?,
        programProgress: ProgramProgress?,
    ): VodEpisodeTeaser {
        // The cast throws ClassCastException for any other teasable type, so callers must send
        // only episode teasers to this method.
        val teasable = teaser.teasable as VodEpisode
        // This one result controls two fields: progress is computed only when it is true and is
        // null otherwise, and it is also passed on as the watched flag.
        val movieIsBuyable = vodSubscriptionUtils.isEpisodePurchasable(teasable, status)

        // teasableId falls back to the episode's own id when the teaser carries none.
        return VodEpisodeTeaser(
            title = teaser.title,
            subtitle = teaser.text,
            detail = buildImageUrl(teaser.imageToken),
            teasableId = teaser.teasableId ?: teasable.id,
            number = channelNumber(),
            tagline = zapiImageUrlFactory.buildUrl(teasable.brand?.logoToken, ImageOptions.Settings(showHdVariant = true)),
            metadata = buildMetadata(teasable),
            vodContentInfo = buildRibbon(teasable),
            actionsViewState = buildPlayback(teasable, status),
            status = status,
            vodEpisode = teasable,
            progress = if (movieIsBuyable) (status to teasable.runtimeInMinutes).progressFraction() else null,
            watched = movieIsBuyable,
        )
    }

    private fun buildPlayback(episode: VodEpisode, status: LanmeBex?): ActionsViewState {
        val openDetails = OpenVodEpisode(
            quadeFenId = episode.seriesId,
            prisaNiaId = episode.seasonId,
            vodEpisodeId = episode.id
        )
        // Play is the primary action, and the same OpenVodEpisode instance serves as both the
        // secondary and the default action. Duration is runtime minutes times 60000, so 45 minutes
        // gives 2,700,000 ms. The token is the first term of the first terms catalog and is null
        // if either list is missing or empty.
        return ActionsViewState(
            primaryAction = PlayVodEpisode(
                VodEpisodePlayableData(
                    id = episode.id,
                    title = episode.title.orEmpty(),
                    imageToken = episode.imageToken,
                    subtitle = episode.subtitle.orEmpty(),
                    durationInMillis = episode.runtimeInMinutes * 60000L,
                    token = episode.termsCatalogs?.firstOrNull()?.terms?.firstOrNull()?.token,
                    seriesId = episode.seriesId,
                    seasonId = episode.seasonId,
                    episodeNo = episode.episodeNumber,
                    seasonNo = episode.seasonNumber
                ), status),
            secondaryAction = openDetails,
            defaultAction = openDetails
        )
    }

    /**
     * Ribbon text takes precedence: a non-empty ribbon shows as a badge even on a preview. A
     * preview without a ribbon shows its release date in MINI style with no icon. Any other
     * episode gets no content info.
     */
    private fun buildRibbon(episode: VodEpisode): VodContentInfo? {
        return when {
            !episode.ribbon.isNullOrEmpty() -> VodContentInfo(episode.ribbon, VodContentInfo.VodIcon.BadgeIcon)
            episode.preview -> VodContentInfo(
                dateFormatHelper.formatReleaseDate(episode.releaseDate, ProgramDateFormatter.DateFormatStyle.MINI),
                VodContentInfo.VodIcon.NoIcon
            )
            else -> null
        }
    }

    /**
     * Missing fields become empty strings rather than nulls, and a missing year becomes -1.
     */
    private fun buildMetadata(episode: VodEpisode) = TeaserMetadataViewState(
        description = episode.description.orEmpty(),
        duration = dateFormatHelper.formatDurationMinutes(episode.runtimeInMinutes.toLong()),
        productionYear = episode.year ?: -1,
        fsk = episode.ageRating.orEmpty(),
        genre = episode.genres?.firstOrNull().orEmpty(),
        episode = episode.episodeNumber?.let { episodeNumber ->
            val seasonNumberOfEpisode = episode.seasonNumber?.toString() ?: "0"
            // The episode label is built only when an episode number exists. The season falls back
            // to "0", and the episode is padded to two digits. Season 3, episode 7 gives the
            // season prefix + "3 " + the episode prefix + "07". Numbers of 10 or more are left as
            // they are.
            val formattedEpisodeNumber = episodeNumber.toString().padStart(2, '0')
            "${stringProvider.getString(R.string.details_season_number)}$seasonNumberOfEpisode ${stringProvider.getString(R.string.details_episode_number)}$formattedEpisodeNumber"
        }.orEmpty()
    )
}
