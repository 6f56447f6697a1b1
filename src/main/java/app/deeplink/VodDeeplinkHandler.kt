/*
 * Turns an Intent whose parsed type is "vod" into a DeepLinkAction by reading positional path
 * segments. Both canHandle and resolve parse the intent with parseIntent from the base class.
 * resolve branches on segment 1, then resolveMovie or resolveSeries read segment 2 as the content
 * id and later segments for watch targets. A wrong type becomes Error.Failure with
 * NoResolverFoundException, and missing or unknown segments become Error.Failure with
 * NoEssentialDataFoundException.
 */
package app.deeplink

import android.content.Intent
import app.callback2.StringCallback
import app.deeplink.action.DeepLinkAction
import app.deeplink.action.DeepLinkAction.Destination
import app.deeplink.action.DeepLinkAction.Error
import com.lanvonex.android.deeplink.resolver.NoEssentialDataFoundException
import com.lanvonex.android.deeplink.resolver.NoResolverFoundException

class VodDeeplinkHandler(basicHandler: StringCallback) : DeepLinkHandler(basicHandler) {

    override fun resolve(intent: Intent): DeepLinkAction {
        val parsedIntent = parseIntent(intent)
        return if (parsedIntent.type == "vod") {
            // Segment 1 picks the content kind. For example, segments [x, "series", "7"] go to
            // resolveSeries, and an unknown kind fails with the type name.
            when (parsedIntent.segments[1]) {
                "movies" -> resolveMovie(parsedIntent)
                "series" -> resolveSeries(parsedIntent)
                else -> Error.Failure(NoEssentialDataFoundException(parsedIntent.type))
            }
        } else {
            Error.Failure(NoResolverFoundException(parsedIntent.type))
        }
    }

    override fun canHandle(intent: Intent): Boolean {
        val parsedIntent = parseIntent(intent)
        // Unlike resolve, this also requires isValid, so an invalid "vod" intent is reported as
        // unhandled.
        return parsedIntent.isValid && parsedIntent.type == "vod"
    }

    private fun resolveMovie(parsedIntent: ParsedIntent): DeepLinkAction =
        if (!parsedIntent.segments.getOrNull(2).isNullOrEmpty() && !parsedIntent.segments.getOrNull(1).isNullOrEmpty()) {
            val movieId = parsedIntent.segments[2]
            // Only a "watch" segment 3 gives WatchMovie. Any other value, or no segment 3, gives
            // MovieDetails. For example, [x, "movies", "42", "watch"] gives WatchMovie("42").
            when (parsedIntent.segments.getOrNull(3)) {
                "watch" -> Destination.WatchMovie(movieId)
                else -> Destination.MovieDetails(movieId)
            }
        } else {
            Error.Failure(NoEssentialDataFoundException(parsedIntent.type))
        }

    private fun resolveSeries(parsedIntent: ParsedIntent): DeepLinkAction =
        if (!parsedIntent.segments.getOrNull(2).isNullOrEmpty() && !parsedIntent.segments.getOrNull(1).isNullOrEmpty()) {
            val seriesId = parsedIntent.segments[2]
            when {
                // The watch check comes first because SeriesDetails would also match. For example,
                // [x, "series", "7", "s1", "e3", "watch"] gives WatchEpisode("7", "s1", "e3").
                parsedIntent.segments.getOrNull(5) == "watch" -> Destination.WatchEpisode(
                    seriesId = seriesId,
                    seasonId = parsedIntent.segments[3],
                    episodeId = parsedIntent.segments[4]
                )
                // Any segment 3 without a watch at segment 5 gives SeriesDetails. With only the id
                // present, the result is SeriesOverview.
                parsedIntent.segments.getOrNull(3) != null -> Destination.SeriesDetails(
                    seriesId = seriesId,
                    seasonId = parsedIntent.segments[3]
                )
                else -> Destination.SeriesOverview(seriesId)
            }
        } else {
            Error.Failure(NoEssentialDataFoundException(parsedIntent.type))
        }
}
