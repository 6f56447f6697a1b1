/*
 * Searches the channel content provider for channels whose title or cid contains the typed text,
 * and turns up to 20 matches into search results. searchChannels wraps the lookup in an RxJava
 * Single. queryChannels builds a WHERE clause through buildWhereClause and
 * buildAvailabilityClause, reads the cursor through the mapper and emits the list once. Each
 * result's isAvailable flag and its action come from the same quality check, so a channel that
 * fails it gets an action that also carries its title.
 */
package app.channel2

import android.content.ContentResolver
import android.database.DatabaseUtils
import android.net.Uri
import app.data.ChannelCursorMapper
import app.data.ChannelProviderContract
import app.data.NetworkState as ConnectivityProvider
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelCursorRepository.Companion.ALL_AVAILABILITIES
import app.recording.settings.ChannelData
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.model.Availability
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Locale
import search.ChannelSearchResult
import search.OpenChannel
import search.OpenChannelNotAvailable
import search.SearchAction

class ChannelSearchRepository(
    private val contentResolver: ContentResolver,
    private var channelCursorExtractor: ChannelCursorMapper,
    private val channelLogoUriFactory: ChannelLogoUriFactory,
    private val connectivityProvider: ConnectivityProvider,
    private val channelFieldProvider: ChannelAvailabilityChecker
)
{

    /**
     * An empty query succeeds at once with an empty list and never touches the provider. Otherwise
     * the lookup runs only when the Single is subscribed, on the subscribing thread.
     */
    fun searchChannels(query: String): Single<List<ChannelSearchResult>> =
        if (query.isEmpty()) {
            Single.just(emptyList())
        } else {
            Single.create { subscriber ->
                queryChannels(query, subscriber)
            }
        }

    private fun queryChannels(query: String, subscriber: SingleEmitter<List<ChannelSearchResult>>) {
        val lowerCaseQuery = query.lowercase(Locale.getDefault())
        // This is a substring match: for the input ABC the pattern becomes %abc%. sqlEscapeString
        // wraps it in single quotes and doubles any quote inside, so the typed text cannot end the
        // SQL literal.
        val escapedQuery = DatabaseUtils.sqlEscapeString("%$lowerCaseQuery%")
        // This shadows the query parameter, so from here on query is the SQL condition and not the
        // user's text.
        val query = "channels.title LIKE $escapedQuery OR cid LIKE $escapedQuery"

        val cursor = contentResolver.query(
            ChannelProviderContract.ChannelsWithQualitiesTable.CONTENT_URI,
            ChannelProviderContract.PROJECTION,
            buildWhereClause(false, ALL_AVAILABILITIES, query),
            null,
            "number ASC"
        )

        // A null cursor from the provider counts as no matches, not as an error.
        if (cursor != null) {
            val searchResults = mutableListOf<ChannelSearchResult>()
            channelCursorExtractor.flattenChannels(cursor)
                .take(20)
                .forEach { channel ->
                    searchResults.add(
                        ChannelSearchResult(
                            title = channelFieldProvider.getChannelTitle(channel),
                            logoUri = Uri.parse(channelLogoUriFactory.getLogoUri(channel, ChannelData.LOGO_84X48)),
                            isAvailable = isFavorite(channel),
                            channelData = channel,
                            searchAction = createChannelSelection(isFavorite(channel), channel,
                                channelFieldProvider.getChannelTitle(channel))
                        )
                    )
                }
            // The cursor is closed after all the kept rows are mapped and before the list is
            // emitted.
            cursor.close()
            subscriber.onSuccess(searchResults)
        } else {
            subscriber.onSuccess(emptyList())
        }
    }

    /**
     * Joins the availability group, an optional favorite filter and an optional search condition
     * with AND, skipping empty parts so no leading AND appears. For example, no availabilities, no
     * favorite filter and search X give just (X).
     */
    private fun buildWhereClause(
        requireFavorite: Boolean,
        availableWith: Array<Availability>,
        search: String?
    ): String {
        var whereClause = buildAvailabilityClause(availableWith)
        if (requireFavorite) {
            if (!whereClause.isNullOrEmpty()) {
                whereClause += " AND "
            }
            whereClause += "favorite != -1"
        }
        if (!search.isNullOrEmpty()) {
            if (!whereClause.isNullOrEmpty()) {
                whereClause += " AND "
            }
            whereClause += "($search)"
        }
        return whereClause
    }

    /**
     * Builds a parenthesised OR group over the serialized availability values. An empty array
     * gives an empty string, which buildWhereClause then leaves out.
     */
    private fun buildAvailabilityClause(availableWith: Array<Availability>): String {
        var availabilityPart = ""
        if (availableWith.isNotEmpty()) {
            availabilityPart = "( availability = '" + availableWith[0].serialized + "'"
            for (availability in availableWith) {
                availabilityPart += " OR availability = '" + availability.serialized + "'"
            }
            if (availabilityPart.isNotEmpty()) {
                availabilityPart += ")"
            }
        }

        return availabilityPart
    }

    /**
     * True when the checker finds a quality the channel can play, given whether the current
     * network is unmetered. The result decides both isAvailable and the search action.
     */
    private fun isFavorite(channel: ChannelData): Boolean = (channelFieldProvider.hasAvailableQuality(
        channel,
        connectivityProvider.isUnmeteredNetwork
    ))

    /**
     * A channel that passes the check opens directly by cid. Otherwise OpenChannelNotAvailable
     * also carries the channel title.
     */
    private fun createChannelSelection(
        isFavorite: Boolean,
        channel: ChannelData,
        channelTitle: String
    ): SearchAction = if (isFavorite) {
        OpenChannel(channel.cid)
    } else {
        OpenChannelNotAvailable(channelTitle, channel.cid)
    }
}
