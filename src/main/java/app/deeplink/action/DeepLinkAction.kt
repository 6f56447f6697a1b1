/*
 * Each group is a sealed class under one marker interface, so a `when` over a group can be
 * exhaustive and the compiler flags a new subclass that no branch handles. Parameterless targets
 * are singleton objects, compared by identity. Targets with arguments are data classes, compared
 * by their ids and values.
 */
package app.deeplink.action

/**
 * What a deep link asks the app to do. The groups the dispatcher navigates by (screens, content,
 * catalog, account, playback) and the destinations the VOD handler resolves to.
 */
interface DeepLinkAction {

    sealed class Screen : DeepLinkAction {
        object Default : Screen()
        object Home : Screen()
        object Channels : Screen()
        object Watchlist : Screen()
        /**
         * The recording id is nullable, so this target can open the recordings screen with no
         * particular recording selected.
         */
        data class Recordings(val id: String?) : Screen()
        data class Series(val seriesId: String, val index: Int) : Screen()
        data class Episode(val id: String) : Screen()
        data class Channel(val id: String) : Screen()
        /**
         * Carries the throwable itself, so the screen that handles it can show or log the cause.
         */
        data class Error(val throwable: Throwable) : Screen()
    }

    sealed class Content : DeepLinkAction {
        object Search : Content()
        object Profile : Content()
        data class Movie(val id: String) : Content()
        data class Recording(val id: String) : Content()
        data class EpgDay(val day: Int) : Content()
        /**
         * Unlike the id-only targets, replay and channel targets also carry a Long start position.
         */
        data class Replay(val id: String, val position: Long) : Content()
        data class ChannelAt(val id: String, val position: Long) : Content()
    }

    sealed class Catalog : DeepLinkAction {
        object LiveTv : Catalog()
        data class Provider(val id: String) : Catalog()
        data class Collection(val id: String) : Catalog()
    }

    sealed class Account : DeepLinkAction {
        object Login : Account()
        /**
         * The only recording target here whose id is a Long rather than a String.
         */
        data class RecordingById(val id: Long) : Account()
    }

    sealed class Playback : DeepLinkAction {
        data class Player(val id: String) : Playback()
        data class PlayerWithOrigin(val id: String, val origin: String?) : Playback()
        data class Partner(val id: String) : Playback()
        data class Offer(val id: String) : Playback()
        /**
         * An episode is addressed by three ids together, and all three are required.
         */
        data class VodEpisode(val vodId: String, val seasonId: String, val episodeId: String) : Playback()
    }

    sealed class Destination : DeepLinkAction {
        data class MovieDetails(val movieId: String) : Destination()
        data class WatchMovie(val movieId: String) : Destination()
        data class SeriesOverview(val seriesId: String) : Destination()
        data class SeriesDetails(val seriesId: String, val seasonId: String) : Destination()
        data class WatchEpisode(val seriesId: String, val seasonId: String, val episodeId: String) : Destination()
    }

    sealed class Error : DeepLinkAction {
        /**
         * A failure outside the Screen group, for code that reports errors without choosing a
         * screen.
         */
        data class Failure(val throwable: Throwable) : Error()
    }
}
