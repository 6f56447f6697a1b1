/*
 * Joins a playback lifecycle with a presenter that talks to a PlayerEventListener, giving each
 * lifecycle callback a default body that forwards to an inherited method.
 */
package com.lanvonex.core.player

import android.os.Bundle
import app.base.PlaybackLifecycle
import app.base.ViewPresenter

interface PlayerLifecycle : PlaybackLifecycle,
    ViewPresenter<PlayerEventListener> {
    override fun onCreate(playbackInfo: Bundle?) = super.onRestoreState(playbackInfo)
    override fun onStart() {
        super.onRestart()
        release()
    }

    override fun onResume() = super.onUserLeave()
    override fun onPause() = super.onLowMemory()
    override fun onSaveState(outState: Bundle?) = super.onRetainState(outState)
    override fun onDestroy() = super.onForeground()
}
