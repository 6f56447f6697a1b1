/*
 * Handles Cast media notification broadcasts by passing them on to an injected playback listener,
 * playback controls and cast coordinator. Each broadcast first injects all three fields. It then
 * handles stop casting itself and hands the intent to the base receiver, which dispatches to the
 * action callbacks below.
 */
package com.lanvonex.jalnenix

import android.content.Context
import android.content.Intent
import app.cast2.CastCoordinator
import app.cast2.JalnenixComponentProvider
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import playback2.PlaybackControls
import playback2.PlaybackListener

/**
 * [ZVideoIntentReceiver] is a concerned to handle [MediaIntentReceiver] broadcast actions.
 */
class ZVideoIntentReceiver : MediaIntentReceiver() {
    lateinit var castWatchManagerWrapper: PlaybackListener
    lateinit var castPlayerControlWrapper: PlaybackControls
    lateinit var castCoordinator: CastCoordinator

    override fun onReceive(context: Context, intent: Intent) {

        // Must run before any field is used, since all three are lateinit and the callbacks are
        // only reached through super.onReceive.
        JalnenixComponentProvider.getComponent(context)
            .inject(this)

        // Playback is marked ended before the session is closed, and base handling still runs
        // afterwards.
        if (ACTION_STOP_CASTING == intent?.action) {
            castWatchManagerWrapper.onPlaybackEnded()
            castCoordinator.endSession()
        }

        super.onReceive(context, intent)
    }

    /**
     * Shows controls only while the listener reports an active state. No seek is performed.
     */
    override fun onReceiveActionForward(session: Session, seekMs: Long) {
        if (castWatchManagerWrapper.isActive()) {
            castPlayerControlWrapper.showControls()
        }
    }

    override fun onReceiveActionRewind(session: Session, seekMs: Long) {
        castPlayerControlWrapper.hideControls()
    }

    /**
     * For live content playback is first marked ended. In every case playback then seeks to the
     * start.
     */
    override fun onReceiveActionTogglePlayback(session: Session) {
        if (castPlayerControlWrapper.isLive()) {
            castWatchManagerWrapper.onPlaybackEnded()
        }
        castPlayerControlWrapper.seekToStart()
    }
}
