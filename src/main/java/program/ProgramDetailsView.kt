/*
 * Declares what the program detail screen's view must do for its caller: set the visibility and
 * text of the title, subtitle, time, quality, expiry and recording status, toggle the replay and
 * watch-live buttons, and show messages, dialogs and snack bars for playlist and recording
 * results. Confirmations and undo are passed in as callbacks, so the user's choice comes back only
 * by invoking them, never as a return value. The view also supplies a broadcast receiver and a
 * playback lifecycle on request.
 */
package program

import android.content.BroadcastReceiver
import androidx.annotation.StringRes
import app.base.PlaybackLifecycle
import com.lanvonex.core.model.RecordingInfo

/**
 * View of the program detail screen: program data, recording state and the messages shown
 * for playlist and recording actions.
 */
interface ProgramDetailsView {
    fun setTitleVisibility(visibility: Int)

    fun setSubtitleVisibility(visibility: Int)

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
     * Takes a string resource id rather than text, so the view resolves the wording itself.
     */
    fun setRecordingStatusText(@StringRes stringId: Int)

    fun setRecordingStatusEnabled(isEnabled: Boolean)

    fun showPlaylistRemoveError()

    fun showStopRecordingMessage()

    fun showStopRecordingFailed()

    fun showRecorderOverscheduled()

    fun showRecorderFullError()

    fun showScheduleRecording()

    fun showRecordFailure()

    fun hideLoading()

    fun onRecordingsReloaded()

    fun onLoadFailed()

    fun onPositionChanged(position: Int)

    fun showErrorDialog(@StringRes titleRes: Int)

    /**
     * Nothing is returned, so the callback is the only way the caller learns the user confirmed.
     */
    fun showStopRecordingConfirm(onConfirmCallback: () -> Unit)

    fun showTimeRange(cid: String, startTimeSeconds: Int)

    /**
     * The message is already text, and the callback carries the undo action back to the caller.
     */
    fun showUndoSnackBar(message: String, onUndoCallback: () -> Unit)

    fun showNoRecordersError()

    fun showTextMessage(message: String)

    fun showMessage(message: CharSequence)

    fun showUnknownError()

    fun showPlaylistError()

    fun showPlaylistAddError()

    fun showPlaylistTooLarge()

    fun showPlaylistTooLargeLong()

    /**
     * Takes the message as a string resource id, next to the program title, and the action to run
     * on confirmation.
     */
    fun showRemoveConfirmation(
        @StringRes message: Int,
        programTitle: String,
        onConfirmCallback: () -> Unit
    )

    fun onRecordingUpdated(recordingInfo: RecordingInfo?)

    fun showAddedToPlaylist(programTitle: String, episodeTitle: String)

    fun showDalnoVikActivated(programTitle: String, episodeTitle: String, channelName: String)

    fun showDalnoVikCanceled(programTitle: String, channelName: String)

    fun onProgramCollision(
        collidingProgramTitle: String,
        newProgramTitle: String,
        newProgramStartTime: Int
    )

    /**
     * The receiver is created by the view, so what it reacts to is decided there.
     */
    fun onCreateReceiver(): BroadcastReceiver

    fun returnPresenter(): PlaybackLifecycle
}
