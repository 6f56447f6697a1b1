/*
 * Builds the Cast framework configuration, with notification buttons, icons, the broadcast
 * receiver, launch behaviour and receiver app id, all combined into one CastOptions. The first
 * step injects a CastConfig, which supplies the target activity, the relaunch flag and the
 * receiver application id. Injection must come before any config value is read.
 */
package com.lanvonex.jalnenix

import android.content.Context
import mg.telma.tvplay.R.drawable as AdPodInfo
import app.cast2.CastConfig
import app.cast2.JalnenixComponentProvider
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * The [OptionsProvider] that returns [CastOptions].
 */
class CastOptionsProvider : OptionsProvider {
    /**
     * Set by the injection at the start of getCastOptions. Because it is lateinit, reading it
     * before that call throws.
     */
    lateinit var config: CastConfig

    override fun getCastOptions(context: Context): CastOptions {
        JalnenixComponentProvider.getComponent(context).inject(this)

        // Order matters, because the compact indices below point at positions in this list.
        val buttonActions = listOf(
            MediaIntentReceiver.ACTION_REWIND,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_FORWARD,
            MediaIntentReceiver.ACTION_STOP_CASTING,
        )

        // Indices into buttonActions for the compact notification view. Here 1, 2 and 3 select
        // toggle playback, forward and stop casting, so rewind appears only in the expanded view.
        val compatButtonActionsIndicies = intArrayOf(
            1,
            2,
            3
        )

        // Forward and rewind jump by 30 000 ms (30 s). The plain, 10 s and 30 s variants all share
        // one icon each.
        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatButtonActionsIndicies)
            .setSkipStepMs(30_000L)
            .setTargetActivityClassName(config.targetActivityClassName)
            .setStopLiveStreamDrawableResId(AdPodInfo.stopLiveStreamIcon)
            .setPauseDrawableResId(AdPodInfo.pauseIcon)
            .setPlayDrawableResId(AdPodInfo.playIcon)
            .setDisconnectDrawableResId(AdPodInfo.disconnectIcon)
            .setForwardDrawableResId(AdPodInfo.forwardIcon)
            .setForward10DrawableResId(AdPodInfo.forwardIcon)
            .setForward30DrawableResId(AdPodInfo.forwardIcon)
            .setRewindDrawableResId(AdPodInfo.rewindIcon)
            .setRewind10DrawableResId(AdPodInfo.rewindIcon)
            .setRewind30DrawableResId(AdPodInfo.rewindIcon)
            .setSmallIconDrawableResId(AdPodInfo.notificationSmallIcon)
            .build()

        // Notification button broadcasts go to ZVideoIntentReceiver rather than the framework's
        // default receiver.
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setMediaIntentReceiverClassName(ZVideoIntentReceiver::class.java.name)
            .build()

        // The config decides whether a receiver app that is already running is launched again.
        val launchOptions = LaunchOptions.Builder()
            .setRelaunchIfRunning(config.relaunchIfRunning())
            .build()

        return CastOptions.Builder()
            .setLaunchOptions(launchOptions)
            .setReceiverApplicationId(config.receiverApplicationId())
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null registers no session providers beyond the Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
