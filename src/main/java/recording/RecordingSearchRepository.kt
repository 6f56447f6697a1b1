/*
 * Searches recordings by text and turns each match into a display item that carries its channel
 * logo, formatted dates, image and view state. searchRecordings builds a SQL selection, takes the
 * first emission of both the recording query and the channel list, zips them under a timeout and
 * hands the pair to combineRecordings, which joins on cid and converts each recording with
 * toRecordingItem.
 */
package recording

import android.database.DatabaseUtils
import android.net.Uri
import app.core.ZapiImageUrlFactory
import app.recording.settings.ChannelCursorRepository
import app.recording.settings.ChannelData
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageSize
import com.lanvonex.core.util.ProgramDateFormatter
import io.reactivex.Single
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.rxkotlin.Singles
import recording2.RecordingActionsProvider
import recording2.RecordingDataSource
import search.RecordingSearchAction
import search.RecordingSearchResult
import kotlin.Pair as KeyValuePair

class RecordingSearchRepository(
    private val recordingsDataSource: RecordingDataSource,
    private val channelsDataSource: ChannelCursorRepository,
    private val recordingViewStateProvider: RecordingActionsProvider,
    private val channelLogoUriFactory: ChannelLogoUriFactory,
    private val zapiImageUrlFactory: ZapiImageUrlFactory,
    private val dateFormatHelper: ProgramDateFormatter
) {

    private fun toRecordingItem(recording: RecordingInfo, channel: ChannelData?): RecordingSearchResult {
        return RecordingSearchResult(
            recording.title,
            recording.episodeTitle,
            channelLogoUriFactory.buildLogoUri(channel, ChannelData.LOGO_84X48),
            recording.startInMillis,
            recording.endInMillis,
            dateFormatHelper.formatProgramInfo(recording, ProgramDateFormatter.DateFormatStyle.COMPACT),
            buildImageUri(recording),
            recordingViewStateProvider.resolveShowState(recording, null, recording, null, false, false),
            RecordingSearchAction(recording)
        )
    }

    /**
     * With no imageUrl the result is null, even when a token exists. Otherwise the factory URL
     * built from the token at DETAIL_LOW is preferred, and the raw URL is the fallback when the
     * factory gives null.
     */
    private fun buildImageUri(recording: RecordingInfo): Uri? {
        val imageUrl = recording.imageUrl ?: return null
        val optimizedUrl = zapiImageUrlFactory.buildImageUrl(recording.imageToken, ImageSize.DETAIL_LOW)
        return if (optimizedUrl != null) Uri.parse(optimizedUrl) else Uri.parse(imageUrl)
    }

    // Case-insensitive match on title or episode title, limited to recordings that have already started
    private fun buildSearchFilter(searchQuery: String): String {
        // For "News", the selection compares against '%news%'; sqlEscapeString adds the
        // surrounding quotes and doubles any quote in the query.
        val lowercaseQuery = searchQuery.lowercase(Locale.getDefault())
        val escapedQuery = DatabaseUtils.sqlEscapeString("%$lowercaseQuery%")
        return "(LOWER(title) LIKE " +
                escapedQuery +
                " OR LOWER(episode_title) LIKE " +
                escapedQuery +
                ")" +
                "AND start < " +
                System.currentTimeMillis()
    }

    private fun combineRecordings(
        recordingAndChannels: KeyValuePair<List<RecordingInfo>, List<ChannelData>>
    ): List<RecordingSearchResult> {
        // For duplicate cids the last channel wins; a recording whose cid is absent gets a null
        // channel and so a logo built from null.
        val channelsMap = recordingAndChannels.second.associateBy { it.cid }
        return recordingAndChannels.first.map { recording ->
            val channel = channelsMap[recording.cid]
            toRecordingItem(recording, channel)
        }
    }

    fun searchRecordings(query: String): Single<List<RecordingSearchResult>> {
        // first(emptyList()) yields an empty list if the source completes without emitting, so the
        // zip never waits forever on an empty source.
        val recordings = recordingsDataSource.queryUri(selection = buildSearchFilter(query))
            .first(emptyList())
        val channels = channelsDataSource.getAllChannels().first(emptyList())
        // If both lists do not arrive within 5000 ms, the Single fails with a timeout error
        // instead of emitting results.
        return Singles.zip(recordings, channels)
            .timeout(5_000, TimeUnit.MILLISECONDS)
            .map { combineRecordings(it) }
    }
}
