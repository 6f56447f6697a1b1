/*
 * Drives Android picture-in-picture for the player: it enters PiP while playback is playing or
 * buffering, keeps a play/pause button on the PiP window current, and brings the activity back to
 * the front. Every PiP call works on the activity passed to attachActivity and cleared by
 * detachActivity; with none attached, the calls return false or do nothing. A play/pause
 * RemoteAction is built only after setIconResIds has supplied both icons and
 * setActionsEnabled(true) has been called. The auto-PiP-on-leave preference is read and written
 * through AppPreferences.
 */
package app.data

import android.annotation.TargetApi
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.base.AppPreferences
import com.google.common.collect.Lists
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.player.PlayerControls
import logging.Logger
import mg.telma.tvplay.R

class PipController(
    private val androidOSProvider: SdkVersion,
    private val lanvonexPlayerControl: PlayerControls,
    private val appPrefs: AppPreferences,
    private val stringProvider: StringResolver,
    private val iconProvider: IconFactory,
    private val intentProvider: IntentFactory,
    private val packageManager: PackageManager
) {
    companion object {
        /**
         * Serves both as the broadcast request code and as the value of the control-type extra.
         */
        const val PIP_REQUEST_CODE = 1
        /**
         * Action of the broadcast sent when the PiP play/pause button is tapped.
         */
        const val PIP_CONTROL_ACTION = "com.lanvonex.action.PIP_MEDIA_CONTROL"
        const val PIP_CONTROL_TYPE_EXTRA = "pip_control_type"
    }

    private var activity: Activity? = null

    private var playIconRes = 0
    private var pauseIconRes = 0
    private var actionsEnabled = false

    private fun buildPipParams(activity: Activity): PictureInPictureParams? {
        val params = PictureInPictureParams.Builder()
        // Without actions enabled, with either icon id still 0, or while buffering, the params get
        // an empty action list and no button.
        if (actionsEnabled && pauseIconRes != 0 && playIconRes != 0 && !lanvonexPlayerControl.isBuffering) {
            val isPlaying = isPlaybackActive()
            // Buffering was excluded above, so isPlaying is true only while actually playing; the
            // label then reads pause, otherwise epg_detailed_button, and doubles as the content
            // description.
            val text = stringProvider.getString(if (isPlaying) R.string.pause else R.string.epg_detailed_button)
            val action = RemoteAction(
                iconProvider.createIcon(activity, if (isPlaying) pauseIconRes else playIconRes),
                text,
                text,
                PendingIntent.getBroadcast(
                    activity,
                    PIP_REQUEST_CODE,
                    Intent(PIP_CONTROL_ACTION)
                        .putExtra(PIP_CONTROL_TYPE_EXTRA, PIP_REQUEST_CODE),
                    0
                )
            )
            params.setActions(Lists.newArrayList(action))
            return params.build()
        }
        params.setActions(listOf())
        return params.build()
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun enterPipMode(): Boolean {
        val activity = this.activity ?: return false
        // PiP is entered only while playback is active; otherwise, or when the framework throws,
        // the result is false.
        if (isPipSupported() && isPlaybackActive()) {
            try {
                val params = buildPipParams(activity)
                params?.let(activity::enterPictureInPictureMode)
                return true
            } catch (ise: IllegalStateException) {
                Logger.logError(PipLogTag.tag, "Pip is enabled by system but not supported by device")
            }
        }
        return false
    }

    fun restoreActivityFromPip() {
        val activity = this.activity ?: return
        // Restarts the attached activity's own class with FLAG_ACTIVITY_REORDER_TO_FRONT, and only
        // while it is in PiP.
        if (isPipSupported() && isInPipMode()) {
            activity.startActivity(
                intentProvider.createIntent(
                    activity,
                    activity.javaClass,
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
            )
        }
    }

    fun isPlayerLocked(): Boolean {
        return appPrefs.isAutoPipOnAppLeaveEnabled()
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun isInPipMode(): Boolean {
        // False when no activity is attached or the device lacks PiP support.
        return activity?.takeIf { isPipSupported() }?.isInPictureInPictureMode ?: false
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun isPipSupported(): Boolean {
        // Requires both the SDK check against Android O and the PiP system feature.
        return androidOSProvider.isAtLeast(Build.VERSION_CODES.O) &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    fun isPlaybackActive(): Boolean {
        // Buffering counts as active, so PiP can start or stay during a stall.
        return lanvonexPlayerControl.isPlaying || lanvonexPlayerControl.isBuffering
    }

    fun setPipEnabledPreference(enabled: Boolean) {
        appPrefs.setAutoPipOnAppLeaveEnabled(enabled)
    }

    /**
     * Both ids must be nonzero for a button to appear, and they take effect only at the next
     * params update.
     */
    fun setIconResIds(pauseRes: Int, playRes: Int) {
        pauseIconRes = pauseRes
        playIconRes = playRes
    }

    /**
     * Pushes new params at once, so an open PiP window gains or loses its button immediately.
     */
    fun setActionsEnabled(enabled: Boolean) {
        actionsEnabled = enabled
        updatePipParams()
    }

    fun attachActivity(activity: Activity) {
        // Held until detachActivity clears it.
        this.activity = activity
    }

    fun detachActivity() {
        activity = null
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun updatePipParams() {
        val activity = this.activity
        if (activity != null && isPipSupported()) {
            try {
                val params = buildPipParams(activity)
                params?.let(activity::setPictureInPictureParams)
            } catch (ise: IllegalStateException) {
                Logger.logError(PipLogTag.tag, "Pip is enabled by system but not supported by device")
            }
        }
    }
}
