/*
 * Turns a hub Teaser whose teasable is a VodMovie into a VodMovieTeaser view state. Price info,
 * detail lines, metadata text and the badge are all delegated to VodMovieDetailsViewStateFactory,
 * with MINI date style where a style is taken. SubscriptionTermsResolver's purchasable check gates
 * both the progress value and the play action. The same teaser image token is built twice, once at
 * the default size and once at POSTER size for the cover.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.core.ImageOptions
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.di.cache.SubscriptionTermsResolver
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.VodMovieTeaser
import ui.action.NoAction
import ui.action.OpenVodMovieDetails
import ui.action.PlayVodMovie
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsViewStateFactory
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.util.ImageSize
import com.lanvonex.core.util.ProgramDateFormatter
import javax.inject.Inject
import mg.telma.tvplay.R
import dalnovik.IsDalnoVikActive
import session2.SessionManager
import vod.progressFraction

class VodMovieTeaserFactory @Inject constructor(
    zSessionManager: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: SdkVersion,
    zapiImageUrlFactory: ZapiImageUrlFactory,
    channelLogoUriFactory: ChannelLogoUriFactory,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory,
    private val vodSubscriptionUtils: SubscriptionTermsResolver,
) : BaseTeaserFactory(
    zSessionManager,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {

    fun createMovieTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isDalnoVikActive: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        status: LanmeBex?,
        programProgress: ProgramProgress?,
    ): VodMovieTeaser {
        // The cast throws ClassCastException unless the teaser carries a VodMovie.
        val teasableMovie = teaser.teasable as VodMovie
        // The id falls back to the movie's id when the teaser has none. Progress is computed only
        // for a purchasable movie, with the runtime converted to Int first, and is null otherwise.
        return VodMovieTeaser(
            id = teaser.teasableId ?: teasableMovie.id,
            title = teaser.title,
            description = teaser.text,
            imageUrl = buildImageUrl(teaser.imageToken),
            channelNumber = channelNumber(),
            actions = buildPlayback(teasableMovie, status),
            movie = teasableMovie,
            progress = if (vodSubscriptionUtils.isMoviePurchasable(teasableMovie, status)) (status to teasableMovie.runtimeInMinutes.toInt()).progressFraction() else null,
            imageCover = buildImageUrl(teaser.imageToken, ImageSize.POSTER),
            channelLogo = zapiImageUrlFactory.buildUrl(teasableMovie.brand?.logoToken, ImageOptions.Settings(showHdVariant = true)),
            metaData = vodMovieDetailsViewStateFactory.createPriceInfo(
                teasableMovie,
                status,
                ProgramDateFormatter.DateFormatStyle.MINI
            ),
            details = vodMovieDetailsViewStateFactory.createTeaser(teasableMovie, ProgramDateFormatter.DateFormatStyle.MINI),
            detailsText = vodMovieDetailsViewStateFactory.createTeaserMetadata(teasableMovie),
            badge = vodMovieDetailsViewStateFactory.createRibbon(teasableMovie),
        )
    }

    /**
     * Purchasability decides the primary action: only a purchasable movie gets PlayVodMovie, with
     * a subscribable term looked up from its termsCatalog.
     */
    private fun buildPlayback(movie: VodMovie, status: LanmeBex?): ActionsViewState {
        val primaryAction =
            if (vodSubscriptionUtils.isMoviePurchasable(movie, status)) {
                PlayVodMovie(
                    vodMovie = movie,
                    lanmeBex = status,
                    svodTerm = vodSubscriptionUtils.findSubscribableTerm(movie.termsCatalog)
                )
            } else {
                // For a movie that is not purchasable, play does nothing, but the secondary action
                // still opens the movie details.
                NoAction
            }

        // The play icon is set and highlighted in both branches, whichever primary action was
        // chosen.
        return ActionsViewState(
            primaryAction = primaryAction,
            secondaryAction = OpenVodMovieDetails(movie),
            actionIcon = R.string.ic_z_play,
            actionIconHighlighted = true
        )
    }
}
