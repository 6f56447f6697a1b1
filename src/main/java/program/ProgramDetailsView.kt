/*
 * Declares what the program detail screen can be told to show: the visibility and text of its
 * program fields and recording status, its buttons, its loading and failure states, and its
 * messages. Because it extends ProgramView, the same view also takes the undo hint and the
 * recording actions.
 */
package program

import android.content.BroadcastReceiver
import androidx.annotation.StringRes
import app.base.PlaybackLifecycle

/**
 * View of the program detail screen: program data, recording state and the messages shown
 * for playlist and recording actions.
 */
interface ProgramDetailsView : ProgramView {
    fun setTitleVisibility(visibility: Int)

    fun setSubtitleVisibility(visibility: Int)

    /**
     * Despite its name, this takes a visibility value, not a time.
     */
    fun setTime(visibility: Int)

    fun setQuality(quality: CharSequence)

    fun setQualityVisibility(visibility: Int)

    fun setExpirationStatus(expirationStatus: CharSequence)

    fun setExpirationStatusVisibility(visibility: Int)

    fun setExpirationLabelVisibility(visibility: Int)

    fun showSubtitle(imageUrl: String?)

    fun showRecallHint(recallHint: String)

    fun setReplayButtonVisible(visible: Boolean)

    fun setWatchLiveButtonVisible(visible: Boolean)

    fun setRecordingStatusVisibility(visibility: Int)

    /**
     * Takes a string resource id, not text.
     */
    fun setRecordingStatusText(@StringRes stringId: Int)

    fun setRecordingStatusEnabled(isEnabled: Boolean)

    fun hideLoading()

    fun onRecordingsReloaded()

    fun onLoadFailed()

    fun showTimeRange(cid: String, startTimeSeconds: Int)

    fun showMessage(message: CharSequence)

    fun onCreateReceiver(): BroadcastReceiver

    /**
     * Exposes the view's presenter as a PlaybackLifecycle.
     */
    fun returnPresenter(): PlaybackLifecycle
}
