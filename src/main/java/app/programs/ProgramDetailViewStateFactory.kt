/*
 * Builds one search-result view state for a program by combining its details, EPG info, channel,
 * recording and progress data. buildDetailModel is the only public entry point. The private
 * helpers work out the formatted start date, the progress fraction, whether the channel can be
 * played, and which search action a tap on the result triggers. The two formatters are created
 * once per factory and reused for every result it builds.
 */
package app.programs

import android.net.Uri
import app.core.DateUtils
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.data.LocaleProvider
import app.data.NetworkState
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.model.ProgramDetails
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageSize
import recording2.RecordingActionsProvider
import search.OpenChannel as ChannelSearchAction
import search.OpenChannelNotAvailable
import search.ProgramSearchAction
import search.SearchAction
import search.ShowSearchResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProgramDetailViewStateFactory(
        private val programInfoHelper: ProgramAvailabilityChecker,
        private val zapiImageUrlFactory: ZapiImageUrlFactory,
        private val connectivityProvider: NetworkState,
        private val channelLogoUriFactory: ChannelLogoUriFactory,
        private val channelFieldProvider: ChannelAvailabilityChecker,
        private val recordingViewStateProvider: RecordingActionsProvider,
        localeProvider: LocaleProvider,
) {

    /**
     * Built once from the locale provider, so the date half of every result string follows that
     * provider's format.
     */
    private val dateFormat: SimpleDateFormat = localeProvider.createDateFormat()
    private val timeFormat = SimpleDateFormat(DateUtils.timeFormatPattern(), Locale.getDefault())

    /**
     * Joins the date and time parts with a comma, giving "<date>, <time>" in the two formats
     * above.
     */
    private fun formatDateTime(timeInMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return dateFormat.format(calendar.time) + ", " + timeFormat.format(calendar.time)
    }

    /**
     * A progress value already on the program info wins. The stored show progress is consulted
     * only when that value is null, and the result stays null if both are absent.
     */
    private fun resolveProgress(info: ProgramInfo, progressForShow: ProgramProgress?): Float? {
        return info.progress ?: progressForShow?.progressFor(info)
    }

    /**
     * Picks the tap action. If the channel is playable, the program is in its air window and a
     * channel id exists, it opens the channel. If the channel is playable but either check fails,
     * it opens the program itself. If the channel is not playable, it returns the not-available
     * action with the title and the possibly null channel id.
     */
    private fun createViewItem(recordable: Boolean, cid: String?, info: ProgramInfo): SearchAction {
        return if (recordable) {
            if (programInfoHelper.isInAirWindow(info) && cid != null) {
                ChannelSearchAction(cid)
            } else {
                ProgramSearchAction(info)
            }
        } else {
            OpenChannelNotAvailable(info.title, cid)
        }
    }

    /**
     * A missing channel is never playable. Otherwise the answer depends on whether the channel has
     * a usable quality for the current network, since the unmetered flag is passed through.
     */
    private fun isRecordable(channel: ChannelData?): Boolean {
        if (channel == null) return false

        return channelFieldProvider.hasAvailableQuality(channel, connectivityProvider.isUnmeteredNetwork)
    }

    fun buildDetailModel(
            programDetails: ProgramDetails,
            programInfo: ProgramInfo,
            channel: ChannelData?,
            info: RecordingInfo?,
            progressForShow: ProgramProgress?
    ): ShowSearchResult {

        val title = programDetails.title
        val episodeTitle = programDetails.episodeTitle
        val startTimeInMillis = programDetails.startTimeInMillis
        val endTimeInMillis = programDetails.endTimeInMillis
        val progress = resolveProgress(programInfo, progressForShow)
        // The URL is built only when the details carry an image URL. It is then taken from the
        // program info's image token at detail-low size, not from that URL.
        val thumbnailToken = programDetails.imageUrl?.let { Uri.parse(zapiImageUrlFactory.getImageUrl(programInfo.imageToken, ImageSize.DETAIL_LOW)) }
        val channelTitle = channel?.let { channelFieldProvider.getChannelTitle(it) }
        val channelLogoUri = channelLogoUriFactory.getLogoUri(channel, ChannelData.LOGO_84X48)
        val recordable = isRecordable(channel)
        val inAirWindow = programInfoHelper.isInAirWindow(programInfo)
        val startTimeString = formatDateTime(programDetails.startTimeInMillis)

        // Recording state is resolved for a result that is not a playing recording and has no
        // timeshift. The fourth argument is passed as null.
        val recordingState = recordingViewStateProvider.resolveShowState(programInfo, channel, info, null, isRecordingPlaying = false, hasTimeshift = false)
        // The playability check runs again here with the same channel, so the tap action and
        // isAvailable are decided by the same rule.
        val viewItem: SearchAction = createViewItem(isRecordable(channel), channel?.cid, programInfo)

        return ShowSearchResult(
                title = title,
                subtitle = episodeTitle,
                startTimeInMillis = startTimeInMillis,
                endTimeInMillis = endTimeInMillis,
                progress = progress,
                imageUrl = thumbnailToken,
                channelTitle = channelTitle,
                channelLogoUri = channelLogoUri,
                isAvailable = recordable,
                programInfo = programInfo,
                runsNow = inAirWindow,
                date = startTimeString,
                recordingState = recordingState,
                cid = channel?.cid,
                searchAction = viewItem
        )
    }

}
