/*
 * Displays one channel-list row and forwards its display logic to a ChannelPresenter, which calls
 * back through the ChannelView methods to set texts, visibilities, progress and feedback. The
 * presenter is attached lazily on the first bind and detached by release, so one holder may be
 * rebound many times but attaches only once per attach/release cycle. The presenter, dialog,
 * snackbar and toast fields must be assigned before bind or any callback runs. Some row views may
 * be absent, so those are changed only through a null-tolerant helper.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.data.DialogPresenter;
import app.data.SnackbarPresenter;
import app.recording.settings.ChannelData;
import app.toast.ToastFactory;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.tracking.Tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mg.telma.tvplay.R;

import util.KeyValuePair;

/** Row of the channel list: a channel, its current program and the program's actions behind the overflow menu. */
public class ChannelViewHolder implements ChannelPresenter.ChannelView {
    public final View itemView;

    RelativeLayout rootLayout;
    FrameLayout dragAndLogoFrameLayout;
    ViewGroup progressLayout;
    View favoriteIcon;
    TextView overflowIconTextView;
    View drag;
    TextView recordingStatusIcon;
    SimpleDraweeView icon;
    TextView programTitleTextView;
    ProgressBar progressBar;
    TextView subTitleTextView;
    TextView selectiveRecallTextView;
    View lockIcon;
    TextView channelTextView;
    int colorSelected;
    int colorNormal;

    DialogPresenter dialogPresenter;
    ChannelPresenter presenter;
    SnackbarPresenter snackbarPresenter;
    ToastFactory toastFactory;

    private final ChannelListAdapter.ProgramSelectionListener programListener;
    /**
     * Keeps attach and detach paired, so rebinding a recycled row never attaches the presenter a
     * second time.
     */
    private boolean attached;

    public ChannelViewHolder(View itemView, ChannelListAdapter.ProgramSelectionListener programListener) {
        this.itemView = itemView;
        this.programListener = programListener;
        // ButterKnife binds the holder's view bindings against itemView, so the view fields are
        // ready once the constructor returns.
        ButterKnife.bind(this, itemView);
    }

    /**
     * On the first call after construction or release, this attaches the presenter and hands it
     * the program listener. Every call then passes the pair and the mode straight to
     * presenter.bind, which drives the setters below.
     */
    public void bind(KeyValuePair<ChannelData, ProgramInfo> channel, int mode) {
        if (!attached) {
            presenter.attach(this);
            presenter.setProgramListener(programListener);
            attached = true;
        }
        presenter.bind(channel, mode);
    }

    /**
     * Detaches only when attached, so calling it twice or before any bind does nothing; the next
     * bind attaches again.
     */
    public void release() {
        if (attached) {
            presenter.detach();
            attached = false;
        }
    }

    public void setSelected(boolean selected) {
        // Colours the whole row, for example colorSelected while the row is selected and
        // colorNormal otherwise.
        rootLayout.setBackgroundColor(selected ? colorSelected : colorNormal);
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        // With no drag view in this row the touch listener is dropped and nothing else changes.
        if (drag != null) {
            drag.setOnTouchListener(touchListener);
        }
    }

    public boolean isDragEnabled() {
        // Dragging is allowed only while the presenter reports the program as live.
        return presenter.isLive();
    }

    void onOverFlowMenuClicked() {
        // The overflow click passes the channel-list screen's tracking name to the presenter as
        // its query.
        presenter.setQuery(Tracking.Screen.CHANNEL_LIST.getName());
    }

    /**
     * Null-tolerant setter used for the row views that may be missing: the overflow icon,
     * favourite icon, drag view and lock icon.
     */
    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void showToast(int messageId, int duration) {
        toastFactory.makeResToast(messageId, duration);
    }

    @Override
    public void setChannelNumber(String number) {
        channelTextView.setText(number);
    }

    @Override
    public void setDragVisibility(int visibility) {
        // Goes through the null-tolerant helper, so a row without the overflow icon ignores this
        // call.
        setVisibility(overflowIconTextView, visibility);
    }

    @Override
    public void setEpisodeTitle(String title) {
        subTitleTextView.setText(title);
    }

    @Override
    public void setEpisodeVisibility(int visibility) {
        subTitleTextView.setVisibility(visibility);
    }

    @Override
    public void setFavoriteVisibility(int visibility) {
        setVisibility(favoriteIcon, visibility);
    }

    @Override
    public void setIconVisibility(int visibility) {
        setVisibility(drag, visibility);
    }

    @Override
    public void setImageUrl(String url) {
        icon.setImageURI(url);
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setRecordingIconVisibility(int visibility) {
        setVisibility(lockIcon, visibility);
    }

    @Override
    public void setTimeshiftVisibility(int visibility) {
        selectiveRecallTextView.setVisibility(visibility);
    }

    @Override
    public void setTitle(String title) {
        programTitleTextView.setText(title);
    }

    @Override
    public void setTitleVisibility(int visibility) {
        programTitleTextView.setVisibility(visibility);
    }

    @Override
    public void showSeriesUpdated(int visibility) {
        recordingStatusIcon.setVisibility(visibility);
    }

    @Override
    public void showSeriesDeleted(int icon) {
        // TextView.setText(int) resolves the argument as a string resource, so the status icon is
        // drawn as text.
        recordingStatusIcon.setText(icon);
    }

    @Override
    public void showRecordingProgress(int messageId) {
        // Shows a dialog with only an OK button, whose text is taken from the given resource.
        dialogPresenter.showPositiveDialog(messageId, R.string.ok);
    }

    @Override
    public void showEpisodeInfo(String collidingTitle, String requestedTitle, int collidingRecordings) {
        showToast(R.string.local_recordings_error_generic_fail_to_record, Toast.LENGTH_SHORT);
    }

    @Override
    public void showCancelOptions() {
        showToast(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT);
    }

    @Override
    public void dismissRecordingDialog() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingAdded() {
        showToast(R.string.local_recordings_schedule_recording, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingPanel(RecordingInfo recordingInfo) {
        // When a recording is given, a snackbar offers to restore it. When recordingInfo is null,
        // only a short toast is shown.
        if (recordingInfo != null) {
            snackbarPresenter.showUndeleteHint(recordingInfo);
        } else {
            showToast(R.string.removed_from_playlist, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showRecordingMessage(String programTitle, String episodeTitle) {
        showToast(R.string.added_to_playlist, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingFailure(String programTitle, String channelName) {
        showToast(R.string.series_recording_canceled, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingDialog() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingOptions() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingRemoved() {
        showToast(R.string.local_recordings_error_no_available_recorders, Toast.LENGTH_SHORT);
    }

    @Override
    public void hideSeriesOptions() {
        showToast(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void hideRecordingPanel() {
        showToast(R.string.local_recordings_error_recorder_full, Toast.LENGTH_SHORT);
    }

    @Override
    public void refreshRecordings() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingInfo(String programTitle, String episodeTitle, String channelName) {
        showToast(R.string.series_recording_activated, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingSuccess() {
        showToast(R.string.local_recordings_error_recorder_overscheduled, Toast.LENGTH_SHORT);
    }

    @Override
    public void showSeasonCount(int recordingLimit) {
        // The limit is passed to the toast as a string argument and shown with the long duration.
        toastFactory.makeToast(R.string.playlist_too_large, Toast.LENGTH_LONG, false, String.valueOf(recordingLimit));
    }

    @Override
    public void showSeriesOptions() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_LONG);
    }

    @Override
    public void showRecordingLimit() {
        showToast(R.string.unknown_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingNotice() {
        showToast(R.string.local_recordings_error_generic_fail_to_record, Toast.LENGTH_SHORT);
    }

    @Override
    public void showChannelName(String message) {
        // The message is already text, so it goes to makeText2 rather than through a resource id.
        toastFactory.makeText2(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void confirmCancel(int episodeCount, String programTitle, Function0<Unit> onConfirmCallback) {
        dialogPresenter.showAddToRecordingsDialog(episodeCount, programTitle, (dialog, which) -> {
            // The callback runs only for the positive button; the other buttons and dismissing the
            // dialog leave the recording untouched.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                onConfirmCallback.invoke();
            }
        });
    }

    @Override
    public void runRecordingAction(Function0<Unit> action) {
        // The action runs for whichever button the dialog reports, because the button id is not
        // checked.
        dialogPresenter.showRemoveCurrentlyPlayingDialog((dialog, which) -> action.invoke());
    }

    @Override
    public void showUndo(String message, Function0<Unit> onUndoCallback) {
        // The undo callback runs when the snackbar's action is clicked; the clicked view is
        // ignored.
        snackbarPresenter.showUndo(message, view -> onUndoCallback.invoke());
    }
}
