package com.lanvonex.jalnenix

import android.content.Context
import com.lanvonex.core.views.detail.AdPodInfo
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
    lateinit var config: CastConfig

    override fun getCastOptions(context: Context?): CastOptions {
        JalnenixComponentProvider.getComponent(context).inject(this)

        val buttonActions = listOf(
            MediaIntentReceiver.ACTION_REWIND,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_FORWARD,
            MediaIntentReceiver.ACTION_STOP_CASTING,
        )

        val compatButtonActionsIndicies = intArrayOf(
            1,
            2,
            3
        )

        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatButtonActionsIndicies)
            .setSkipStepMs(30_000L)
            .setTargetActivityClassName(config.targetActivityClassName())
            .n(AdPodInfo.stopLiveStreamIcon)
            .g(AdPodInfo.pauseIcon)
            .h(AdPodInfo.playIcon)
            .c(AdPodInfo.disconnectIcon)
            .f(AdPodInfo.forwardIcon)
            .d(AdPodInfo.forwardIcon)
            .e(AdPodInfo.forwardIcon)
            .k(AdPodInfo.rewindIcon)
            .i(AdPodInfo.rewindIcon)
            .j(AdPodInfo.rewindIcon)
            .m(AdPodInfo.notificationSmallIcon)
            .build()

        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .b(ZVideoIntentReceiver::class.java.name)
            .build()

        val launchOptions = LaunchOptions.Builder()
            .b(config.relaunchIfRunning())
            .build()

        return CastOptions.Builder()
            .setLaunchOptions(launchOptions)
            .setReceiverApplicationId(config.receiverApplicationId())
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context?): List<SessionProvider>? = null
}
