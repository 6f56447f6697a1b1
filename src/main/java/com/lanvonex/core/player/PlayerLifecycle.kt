/*
 * Contract for the player presenter, joining PlaybackLifecycle with a presenter for
 * PlayerEventListener views and adding methods to attach a view, build a playable and start watch
 * intents. Its default lifecycle overrides each forward to a differently named PlaybackLifecycle
 * method.
 */
package com.lanvonex.core.player

import android.os.Bundle
import app.base.PlaybackLifecycle
import app.base.ViewPresenter
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.model.watchintent.WatchIntentParams
import io.reactivex.Completable

interface PlayerLifecycle : PlaybackLifecycle,
    ViewPresenter<PlayerEventListener> {
    fun attachView(view: PlayerEventListener)
    fun createPlayableCompletable(playable: Playable): Completable
    fun createAndPlayWatchIntent(watchIntentParams: WatchIntentParams)
    fun watchIntent(watchIntent: WatchIntent)

    override fun onCreate(playbackInfo: Bundle?) = super.onRestoreState(playbackInfo)
    /**
     * Calls onRestart first and then release, in that order.
     */
    override fun onStart() {
        super.onRestart()
        release()
    }

    override fun onResume() = super.onUserLeave()
    override fun onPause() = super.onLowMemory()
    override fun onSaveState(outState: Bundle?) = super.onRetainState(outState)
    override fun onDestroy() = super.onForeground()
}
