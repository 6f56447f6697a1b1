/*
 * Maps an intent's data URI to a DeepLinkAction. Handlers are asked first, in list order, and
 * their results are translated by toNavigation. Otherwise the first path segment chooses the
 * action and the following segments supply ids and numbers. Missing or non-numeric required data
 * becomes Screen.Error instead of an exception.
 */
package deeplink

import android.content.Intent
import app.callback2.StringCallback
import app.deeplink.DeepLinkHandler
import app.deeplink.action.DeepLinkAction
import app.deeplink.action.DeepLinkAction.Account
import app.deeplink.action.DeepLinkAction.Catalog
import app.deeplink.action.DeepLinkAction.Content
import app.deeplink.action.DeepLinkAction.Destination
import app.deeplink.action.DeepLinkAction.Playback
import app.deeplink.action.DeepLinkAction.Screen
import com.lanvonex.android.deeplink.resolver.NoEssentialDataFoundException
import com.lanvonex.android.deeplink.resolver.NoResolverFoundException

/**
 * Resolves a deep link (scheme://host/type/segments...) with the first handler that can handle
 * it, else by its type. A link without data opens the default screen; the partner link
 * "partner/ID/unlink" unlinks the partner through the basic handler.
 */
internal class DeepLinkInteractorImpl(
    private val basicHandler: StringCallback,
    private val handlers: List<DeepLinkHandler>
) : DeepLinkInteractor {

    override fun resolve(intent: Intent): DeepLinkAction {
        // An intent without data opens the default screen.
        val uri = intent.data ?: return Screen.Default
        // The first matching handler wins, and the handlers after it are not asked.
        val handler = handlers.firstOrNull { it.canHandle(intent) }
        if (handler != null) {
            return toNavigation(handler.resolve(intent))
        }
        val segments = uri.pathSegments.orEmpty()
        val type = segments.firstOrNull() ?: return Screen.Default
        val id = segments.getOrNull(1)
        // The toInt and toLong calls throw NumberFormatException on text such as "guide/abc".
        // Together with errors from required, they are caught below.
        return try {
            when (type) {
                "home" -> Screen.Home
                "channels" -> Screen.Channels
                "watchlist" -> Screen.Watchlist
                "recordings" -> Screen.Recordings(id)
                "series" -> Screen.Series(required(type, id), segments.getOrNull(2)?.toInt() ?: 0)
                "episode" -> Screen.Episode(required(type, id))
                "channel" -> Screen.Channel(required(type, id))
                "search" -> Content.Search
                "profile" -> Content.Profile
                "movie" -> Content.Movie(required(type, id))
                "recording" -> Content.Recording(required(type, id))
                "guide" -> Content.EpgDay(id?.toInt() ?: 0)
                "replay" -> Content.Replay(required(type, id), required(type, segments.getOrNull(2)).toLong())
                "livetv" -> Catalog.LiveTv
                "provider" -> Catalog.Provider(required(type, id))
                "collection" -> Catalog.Collection(required(type, id))
                "login" -> Account.Login
                "recordingById" -> Account.RecordingById(required(type, id).toLong())
                "live" -> resolveLive(required(type, id), segments.getOrNull(2), uri.getQueryParameter("origin"))
                "partner" -> resolvePartner(required(type, id), segments.getOrNull(2))
                "offer" -> Playback.Offer(required(type, id))
                else -> Screen.Error(NoResolverFoundException(type))
            }
        } catch (exception: NumberFormatException) {
            // A number that does not parse counts as missing essential data for the type.
            Screen.Error(NoEssentialDataFoundException(type))
        } catch (exception: NoEssentialDataFoundException) {
            // A missing required segment keeps the exception thrown by required.
            Screen.Error(exception)
        }
    }

    /**
     * A position takes precedence over origin, e.g. live/7/1200?origin=x gives ChannelAt("7",
     * 1200) and drops the origin. A non-numeric position throws NumberFormatException into
     * resolve.
     */
    private fun resolveLive(channelId: String, position: String?, origin: String?): DeepLinkAction =
        when {
            position != null -> Content.ChannelAt(channelId, position.toLong())
            origin != null -> Playback.PlayerWithOrigin(channelId, origin)
            else -> Playback.Player(channelId)
        }

    private fun resolvePartner(partnerId: String, command: String?): DeepLinkAction =
        if (command == "unlink") {
            basicHandler.onResult(partnerId)
            Screen.Default
        } else {
            Playback.Partner(partnerId)
        }

    // The handlers' destinations, told as the actions the dispatcher navigates by
    private fun toNavigation(action: DeepLinkAction): DeepLinkAction =
        when (action) {
            is Destination.MovieDetails -> Content.Movie(action.movieId)
            is Destination.WatchMovie -> Content.Movie(action.movieId)
            is Destination.SeriesOverview -> Screen.Series(action.seriesId, 0)
            is Destination.SeriesDetails -> Screen.Series(action.seriesId, action.seasonId.toIntOrNull() ?: 0)
            is Destination.WatchEpisode -> Playback.VodEpisode(action.seriesId, action.seasonId, action.episodeId)
            is DeepLinkAction.Error.Failure -> Screen.Error(action.throwable)
            else -> action
        }

    /**
     * An empty segment counts as missing, the same as an absent one.
     */
    private fun required(type: String, value: String?): String =
        if (value.isNullOrEmpty()) throw NoEssentialDataFoundException(type) else value
}
