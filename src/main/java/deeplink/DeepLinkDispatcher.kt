/*
 * Routes a deep-link Intent: DeepLinkInteractor resolves it to a DeepLinkAction, and dispatch
 * calls the matching handler callback with the action's fields as arguments. Error actions are
 * logged instead of routed. The handler is then told that navigation has completed, and the
 * dispatcher keeps no state between calls.
 */
package deeplink

import android.content.Intent
import app.deeplink.action.DeepLinkAction
import deeplink.DeepLinkInteractor
import logging.Logger

class DeepLinkDispatcher(private val deepLinkInteractor: DeepLinkInteractor) {

    /**
     * A throwable without a message is logged as an empty string.
     */
    private fun logDeepLinkError(throwable: Throwable) {
        Logger.logError("DeepLinkError", throwable.message ?: "")
    }

    /**
     * Both Player variants reach onOpenPlayer, and a plain Player passes a null origin.
     */
    fun dispatch(intent: Intent, handler: DeepLinkHandler) {
        // Actions without data are matched by equality, while the others use is checks so their
        // fields are smart-cast into the callback arguments.
        when (val action = deepLinkInteractor.resolve(intent)) {
            DeepLinkAction.Screen.Default -> handler.onOpenDefault()
            DeepLinkAction.Screen.Watchlist -> handler.onOpenWatchlist()
            DeepLinkAction.Screen.Home -> handler.onOpenHome()
            DeepLinkAction.Screen.Channels -> handler.onOpenChannels()
            DeepLinkAction.Content.Search -> handler.onOpenSearch()
            DeepLinkAction.Content.Profile -> handler.onOpenProfile()
            DeepLinkAction.Catalog.LiveTv -> handler.onOpenLiveTv()
            DeepLinkAction.Account.Login -> handler.onOpenLogin()
            is DeepLinkAction.Account.RecordingById -> handler.onOpenRecordingById(action.id)
            is DeepLinkAction.Screen.Recordings -> handler.onOpenRecordings(action.id)
            is DeepLinkAction.Screen.Series -> handler.onOpenSeries(action.seriesId, action.index)
            is DeepLinkAction.Screen.Episode -> handler.onOpenEpisode(action.id)
            is DeepLinkAction.Screen.Channel -> handler.onOpenChannel(action.id)
            is DeepLinkAction.Content.Movie -> handler.onOpenMovie(action.id)
            is DeepLinkAction.Content.Recording -> handler.onOpenRecording(action.id)
            is DeepLinkAction.Content.EpgDay -> handler.onOpenEpgDay(action.day)
            is DeepLinkAction.Content.Replay -> handler.onOpenReplay(action.id, action.position)
            is DeepLinkAction.Catalog.Provider -> handler.onOpenProvider(action.id)
            is DeepLinkAction.Catalog.Collection -> handler.onOpenCollection(action.id)
            is DeepLinkAction.Screen.Error -> logDeepLinkError(action.throwable)
            is DeepLinkAction.Content.ChannelAt -> handler.onOpenChannelAt(action.id, action.position)
            is DeepLinkAction.Playback.Player -> handler.onOpenPlayer(action.id, null)
            is DeepLinkAction.Playback.Partner -> handler.onOpenPartner(action.id)
            is DeepLinkAction.Playback.PlayerWithOrigin -> handler.onOpenPlayer(action.id, action.origin)
            is DeepLinkAction.Playback.Offer -> handler.onOpenOffer(action.id)
            is DeepLinkAction.Playback.VodEpisode -> handler.onOpenVodEpisode(action.vodId, action.seasonId, action.episodeId)
        }

        // Runs after every branch, Error included, so the handler hears of completion even when no
        // screen was opened.
        handler.onNavigationComplete()
    }
}
