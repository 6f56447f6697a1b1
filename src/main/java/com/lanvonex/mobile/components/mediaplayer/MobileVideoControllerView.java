/*
 * Mobile player controller view. It inflates the controller layout, binds its child views and acts
 * as the display side of a presenter pair. Presenter calls become toasts, dialogs, snackbars,
 * overlay changes and window flags, while user actions, key events and external setters are
 * forwarded back to the presenter. Collaborators (presenter, youth PIN presenter, dialog,
 * snackbar, toast, PiP and SDK-version providers) are injected through setters after construction
 * and must be set before any method that uses them runs. The dialog, snackbar and toast providers
 * are also handed to the embedded youth PIN view, so both use the same instances.
 */
package com.lanvonex.mobile.components.mediaplayer;

import static android.widget.Toast.LENGTH_LONG;
import static android.widget.Toast.LENGTH_SHORT;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.recording.settings.ChannelData;

import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.views.AdBreakInMinutes;
import com.lanvonex.core.views.AdCuesWithDuration;
import com.lanvonex.core.views.BaseVideoControllerView;
import com.lanvonex.core.views.AdEvent2;
import com.lanvonex.core.views.PlaybackSpeeds;
import com.lanvonex.core.views.ViewProgress;
import com.lanvonex.mobile.views.MobilePlayerView;
import com.lanvonex.mobile.views.YouthPinProtectionView;

import player.controls.PlayerControlsViewState;
import player.controls.PlayerControlStreamInfoViewState;

import app.data.DialogPresenter;
import app.data.SnackbarPresenter;

import java.util.Collections;
import java.util.List;

import app.pin.PinListener;
import app.pin.PinInputState;
import app.pin.YouthPinPresenter;

import playback2.PlayerStateListener;
import player.api.Player2;
import player.api.StreamingPlayer;

import program.ProgramView;

import app.toast.ToastFactory;

import app.ui.ViewUtilsKt;

import app.data.PipController;
import mg.telma.tvplay.R;

/**
 * Only the (Context, AttributeSet) constructor exists, so the lint check for the standard view
 * constructors is silenced.
 */
@SuppressLint("ViewConstructor")
public class MobileVideoControllerView extends BaseVideoControllerView<MobileVideoControllerPresenter>
        implements VideoControllerView, PlayerControlListener, ProgramView {

    /**
     * Set only through setMobileVideoControllerPresenter; most public methods dereference it
     * without a null check.
     */
    private MobileVideoControllerPresenter presenter;

    @BindView(R.id.media_controller_youth_input)
    YouthPinProtectionView youthPinProtectionView;

    @BindView(R.id.media_controller_extra_buffering)
    ProgressBar bufferingView;

    @BindView(R.id.media_controller_player_control)
    PlayerControlView playerControlView;

    private YouthPinPresenter youthPinPresenter;
    private DialogPresenter alertDialogProvider;
    private SdkVersion androidOsUtil;
    private SnackbarPresenter snackBarProvider;
    private PipController pictureInPictureProvider;
    private MobilePlayerView.MobilePlayerViewListener mobilePlayerViewListener;
    /**
     * Window of the activity hosting this view, resolved once in the constructor and used for
     * keep-screen-on flags.
     */
    private final Window window;
    /**
     * Its system UI visibility flags are set by showFullScreen and enterFullscreen.
     */
    private final View decorView;

    public MobileVideoControllerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the layout's views become children of this view and root is
        // this view itself.
        final View root = LayoutInflater.from(context).inflate(R.layout.view_media_controller, this, true);
        // Must come before the next line, because playerControlView stays null until the binding
        // fills it.
        ButterKnife.bind(this, root);

        playerControlView.setPlayerActionListener(this::handlePlayerAction);

        // Requires the view's context to resolve to an activity; the window is captured once and
        // never refreshed.
        window = ViewUtilsKt.findActivity(this).getWindow();
        decorView = window.getDecorView();
    }


    /**
     * Maps each action state from the control view to one handler. Singleton states are matched by
     * identity with INSTANCE; states carrying a value are matched by type and their value is
     * passed on. The first match wins, and an unmatched state does nothing.
     */
    private kotlin.Unit handlePlayerAction(final PlayerControlState state) {
        if (state == PlayerStatePaused.INSTANCE) {
            presenter.resetAndHideOverlay();
        } else if (state == PlayerStateEnded.INSTANCE) {
            presenter.togglePlayPause();
        } else if (state == PlayerStateSeeking.INSTANCE) {
            presenter.playFromStart();
        } else if (state == PlayerStateBackground.INSTANCE) {
            presenter.rewindToStart();
        } else if (state == PlayerStatePlaying.INSTANCE) {
            presenter.fastForwardDefault();
        } else if (state == PlayerStateSwitching.INSTANCE) {
            presenter.onSeekRequested();
        } else if (state == PlayerStateBuffering.INSTANCE) {
            presenter.openPlayerDetail();
        } else if (state == PlayerStateError.INSTANCE) {
            presenter.showAudioTrackPicker();
        } else if (state == PlayerStateLoading.INSTANCE) {
            // Goes to the PiP controller, not the presenter, so setPictureInPictureProvider must
            // have been called first.
            pictureInPictureProvider.enterPipMode();
        } else if (state == PlayerStateStopped.INSTANCE) {
            presenter.onPlayerMinimized();
        } else if (state instanceof PlayerStatePosition) {
            presenter.seekToSeconds(((PlayerStatePosition) state).getPosition());
        } else if (state instanceof PlayerStateVolume) {
            presenter.fastSeekBy(((PlayerStateVolume) state).getVolume());
        } else if (state instanceof PlayerStateNone) {
            presenter.pausePlayback();
        } else if (state == PlayerStateFullscreen.INSTANCE) {
            presenter.resetPlayerState();
        }
        // The listener returns kotlin.Unit; this handler produces no value, so null is returned.
        return null;
    }

    @Override
    public void showSeasonCount(final int positionMs) {
    }

    @Override
    public void setRecordingButtonText(final int text) {
    }

    @Override
    public MobileVideoControllerPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void resetControls() {
        playerControlView.hideOverlay();
    }

    /**
     * Runs the default ViewGroup dispatch, bypassing the override below. This lets the presenter
     * fall back to normal handling without sending the event back to itself.
     */
    @Override
    public boolean handleKeyEvent(final KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showRecordingLimit() {
        showToast(R.string.unknown_error, LENGTH_SHORT);
    }

    @Override
    public void showRecordingProgress(final int messageResId) {
        alertDialogProvider.showPositiveDialog(messageResId, R.string.ok);
    }

    @Override
    public void clearKeepScreenOn() {
        // Both keep-screen-on methods skip the window call when it is null.
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void showRecordingRemoved() {
        showToast(R.string.local_recordings_error_no_available_recorders, LENGTH_SHORT);
    }

    public void hideView() {
        setVisibility(GONE);
    }

    /**
     * Needs androidOsUtil from setAndroidOSProvider. On KitKat and later it uses sticky immersive
     * mode with stable, full-screen layout flags; on older versions only the fullscreen and
     * hide-navigation flags are applied.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showFullScreen() {
        if (androidOsUtil.isAtLeast(Build.VERSION_CODES.KITKAT)) {
            decorView.setSystemUiVisibility(
                    SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | SYSTEM_UI_FLAG_FULLSCREEN
                            | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else {
            decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public boolean isPlayerReady() {
        return presenter.isRecordingLocked();
    }

    @Override
    public void showRecordingFailure(final String name, final String fileName) {
        showToast(R.string.series_recording_canceled, LENGTH_SHORT);
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both return false.
     */
    public boolean isYouthPinVisible() {
        return youthPinProtectionView.getVisibility() == VISIBLE;
    }

    public void hideBuffering() {
        bufferingView.setVisibility(GONE);
    }

    @Override
    public void dismissRecordingDialog() {
        showToast(R.string.playlist_too_large, LENGTH_SHORT);
    }

    @Override
    public void onPlayerStateChanged(final PinInputState watchState) {
        youthPinPresenter.updatePinState(watchState);
    }

    @Override
    public void showEpisodeInfo(final String programId, final String recordingId, final int recordingFlags) {
    }

    public void refreshPlaybackState() {
        presenter.showLockedControls();
    }

    /**
     * Clears speeds by passing an empty list rather than null.
     */
    public void clearPlaylist() {
        presenter.setPlaybackSpeeds(Collections.<Float>emptyList());
    }

    @Override
    public void showCancelOptions() {
        showToast(R.string.local_recordings_stop_recording, LENGTH_SHORT);
    }

    public void resumePlayer() {
        presenter.handleDetach();
    }

    /**
     * Sets only the layout flags, so content draws under the system bars while the bars stay
     * visible.
     */
    @Override
    public void enterFullscreen() {
        decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void setPlayerMuted(final boolean isMuted) {
        presenter.tickPosition(isMuted);
    }

    @Override
    public void hideSeriesOptions() {
        showToast(R.string.local_recordings_stop_recording_failed, LENGTH_SHORT);
    }

    @Override
    public void showControls() {
        playerControlView.showOverlay();
    }

    public void applyAdCues(final PlaybackSpeeds adCues) {
        playerControlView.setNormalizedAdCues(adCues);
    }

    public void setSeekMarkers(final List<Float> seekMarkers) {
        presenter.updateSpeeds(seekMarkers);
    }

    public void hidePlayerControls() {
        playerControlView.updateButtonMargins();
    }

    @Override
    public void showChannelName(final String message) {
        showToastText(message, LENGTH_SHORT);
    }

    @Override
    public void setKeepScreenOn() {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setChannelInfo(final ChannelData channelData) {
        presenter.setChannel(channelData);
    }

    @Override
    public void showSeriesOptions() {
        showToast(R.string.playlist_too_large, LENGTH_LONG);
    }

    public void stopPlayer() {
        presenter.togglePlayPause();
    }

    /**
     * Every key event is routed to the presenter first; its result decides whether the event
     * counts as consumed.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        return presenter.handleKeyEvent(event);
    }

    @Override
    public void onControlsShown() {
        youthPinPresenter.resetBlockedView();
    }

    public void setPlayerEventListener(final StreamingPlayer.PlayerType playerType) {
        presenter.setPlayerType(playerType);
    }

    /**
     * Shows a confirmation dialog whose click handler runs the callback only when the positive
     * button is pressed.
     */
    @Override
    public void confirmCancel(final int titleResId,
                                       final String message,
                                       final kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        alertDialogProvider.showAddToRecordingsDialog(
                titleResId, message, (d, w) -> runCallbackOnConfirm(callback, d, w));
    }

    public DialogPresenter getAlertDialogProvider() {
        return alertDialogProvider;
    }

    /**
     * The presenter itself serves as the player state listener.
     */
    public PlayerStateListener getPlayerStateListener() {
        return presenter;
    }

    /**
     * While the youth PIN view is shown, the switch to timeshift is skipped.
     */
    public void resumeIfUnlocked() {
        if (!youthPinPresenter.isViewShown()) {
            presenter.switchToTimeshift();
        }
    }

    @Override
    public void showPlayerError() {
        showToast(R.string.video_player_error_message, LENGTH_SHORT);
    }

    public void resetPlayerState() {
        presenter.cancelPlayback();
    }

    public void pausePlayback() {
        presenter.switchToDvr();
    }

    @Override
    public void onControlsHidden() {
        youthPinPresenter.resetPinEntry();
    }

    @Override
    public void showRecordingDialog() {
        showToast(R.string.playlist_error, LENGTH_SHORT);
    }

    @Override
    public void hideRecordingPanel() {
        showToast(R.string.local_recordings_error_recorder_full, LENGTH_SHORT);
    }

    public void onPlaybackReset() {
    }

    /**
     * Each of the three recognised ad events sets its own forward-button icon; any other value
     * leaves the icon unchanged. The result must not be null, because equals is called on it.
     */
    @Override
    public void showError(final AdEvent2 result) {
        if (result.equals(AdEvent2.FASTFORWARD_NOT_ALLOWED)) {
            playerControlView.setForwardButtonIconFont(R.string.selective_recall_ffwd);
        } else if (result.equals(AdEvent2.GT12_FASTFORWARD_WITH_MARKERS_NOT_ALLOWED)) {
            playerControlView.setForwardButtonIconFont(R.string.gt12basic_skip_ads_forbidden);
        } else if (result.equals(AdEvent2.GT12_FASTFORWARD_WITHOUT_MARKERS_NOT_ALLOWED)) {
            playerControlView.setForwardButtonIconFont(R.string.gt12basic_skip_no_markers);
        }
    }

    @Override
    public void showRecordingOptions() {
        showToast(R.string.playlist_error, LENGTH_SHORT);
    }

    public void showNoInternet() {
        showToast(R.string.no_internet_connection, LENGTH_SHORT);
    }

    /**
     * A non-null recording gets an undelete hint in a snackbar; null falls back to a plain toast.
     */
    @Override
    public void showRecordingPanel(final RecordingInfo recordingInfo) {
        if (recordingInfo != null) {
            snackBarProvider.showUndeleteHint(recordingInfo);
        } else {
            showToast(R.string.removed_from_playlist, LENGTH_SHORT);
        }
    }

    /**
     * Wired to the recording button by the binding class. Sends the mobile-player screen name to
     * the inherited overlay, if one is set.
     */
    @OnClick public void onRecordingButtonClicked() {
        if (overlay != null) {
            overlay.onOverlayCid(Tracking.Screen.MOBILE_PLAYER.getName());
        }
    }

    /**
     * Refreshes the controls on any trackball movement but returns false, so the event stays
     * unconsumed and keeps propagating.
     */
    @Override
    public boolean onTrackballEvent(final MotionEvent event) {
        presenter.updateControlsNow();
        return false;
    }

    @Override
    public void setRecordingButtonIconFont(final int iconResource) {
        playerControlView.setRecordingButtonIconFont(iconResource);
    }

    @Override
    public void refreshRecordings() {
        showToast(R.string.playlist_error, LENGTH_SHORT);
    }

    @Override
    public void showRecordingInfo(final String name, final String fileName, final String aheadMs) {
        showToast(R.string.series_recording_activated, LENGTH_SHORT);
    }

    @Override
    public void showRecordingAdded() {
        showToast(R.string.local_recordings_schedule_recording, LENGTH_SHORT);
    }

    /**
     * Wraps the minute-based breaks so the control view can draw them with their durations;
     * hideAdMarkers clears them by passing an empty list the same way.
     */
    @Override
    public void setAdCues(final List<AdBreakInMinutes> adBreaksInMinutes) {
        playerControlView.setNormalizedAdCuesWithDuration(new AdCuesWithDuration(adBreaksInMinutes));
    }

    public void setPlayerControl(final Player2 playerControl) {
        presenter.setPlayer(playerControl);
    }

    @Override
    public void setProgress(final ViewProgress viewProgress) {
        playerControlView.setPlayerControlProgressViewState(viewProgress);
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public void showBuffering() {
        bufferingView.setVisibility(VISIBLE);
    }

    @Override
    public void showRecordingNotice() {
        showToast(R.string.local_recordings_error_generic_fail_to_record, LENGTH_SHORT);
    }

    @Override
    public void setRecordingButtonActivated(final boolean activated) {
        playerControlView.setRecordingButtonActivated(activated);
    }

    @Override
    public void showRecordingMessage(final String name, final String fileName) {
        showToast(R.string.added_to_playlist, LENGTH_SHORT);
    }

    /**
     * Adapts the snackbar's view-click signature to the callback; the clicked view is ignored.
     */
    private static void runCallbackFromView(final kotlin.jvm.functions.Function0<kotlin.Unit> callback, final View view) {
        callback.invoke();
    }

    /**
     * Runs the callback for any dialog button, unlike runCallbackOnConfirm.
     */
    private static void runCallbackOnDialog(final kotlin.jvm.functions.Function0<kotlin.Unit> callback,
                                            final DialogInterface dialog,
                                            final int which) {
        callback.invoke();
    }

    /**
     * Runs the callback only for BUTTON_POSITIVE; negative or neutral clicks do nothing.
     */
    private static void runCallbackOnConfirm(final kotlin.jvm.functions.Function0<kotlin.Unit> callback,
                                             final DialogInterface dialog,
                                             final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.invoke();
        }
    }

    /**
     * Both toast helpers use the inherited toastProvider, so setToastProvider must have run before
     * any toast is shown.
     */
    private void showToast(final int messageKey, final int length) {
        toastProvider.makeResToast(messageKey, length);
    }

    private void showToastText(final String message, final int length) {
        toastProvider.makeText2(message, length);
    }

    public void setAndroidOSProvider(final SdkVersion androidOsUtil) {
        this.androidOsUtil = androidOsUtil;
    }

    public void setPictureInPictureProvider(final PipController pictureInPictureProvider) {
        this.pictureInPictureProvider = pictureInPictureProvider;
    }

    public void setCastDeviceName(final CharSequence deviceName) {
        this.presenter.setInfoTextOf(deviceName);
    }

    public void setFullScreenControls(final boolean isFullscreen) {
        this.presenter.setMinimized(isFullscreen);
    }

    /**
     * Order matters: the field is stored before the presenter receives its view, and
     * onPresenterSet runs last, once both sides are linked.
     */
    public void setMobileVideoControllerPresenter(final MobileVideoControllerPresenter presenter) {
        this.presenter = presenter;
        presenter.setView(this);
        onPresenterSet();
    }

    /**
     * The same dialog provider is shared with the youth PIN view.
     */
    public void setAlertDialogProvider(final DialogPresenter alertDialogProvider) {
        this.alertDialogProvider = alertDialogProvider;
        youthPinProtectionView.setAlertDialogProvider(alertDialogProvider);
    }

    public void setSnackBarProvider(final SnackbarPresenter snackBarProvider) {
        this.snackBarProvider = snackBarProvider;
        youthPinProtectionView.setSnackBarProvider(snackBarProvider);
    }

    /**
     * Passes a second view reference to the presenter; a presenter must already be set.
     */
    public void setVideoControllerListener(final MobileVideoControllerView2 videoControllerListener) {
        presenter.setView2(videoControllerListener);
    }

    @Override
    public void setPlayerControlsViewState(final PlayerControlsViewState playerControlsViewState) {
        playerControlView.setPlayerControlsViewState(playerControlsViewState);
    }

    @Override
    public void setPlayerControlStreamInfoViewState(final PlayerControlStreamInfoViewState streamInfoViewState) {
        playerControlView.setPlayerControlStreamInfoViewState(streamInfoViewState);
    }

    @Override
    public void setRecordingButtonVisibility(final int recordingButtonVisibility) {
        playerControlView.setRecordingButtonVisibility(recordingButtonVisibility);
    }

    /**
     * Calls super so the inherited toast provider used by showToast is set, and also gives the
     * youth PIN view the same provider.
     */
    @Override
    public void setToastProvider(final ToastFactory toastProvider) {
        super.setToastProvider(toastProvider);
        youthPinProtectionView.setToastProvider(toastProvider);
    }

    public void setYouthPinPresenter(final YouthPinPresenter youthPinPresenter) {
        this.youthPinPresenter = youthPinPresenter;
        youthPinProtectionView.setYouthPinPresenter(youthPinPresenter);
    }

    public void resetPlayback() {
        presenter.switchToLive();
    }

    /**
     * Requires setYouthPinPresenter to have been called, since the listener is stored on that
     * presenter.
     */
    public void setOnPinProtectionListener(final PinListener listener) {
        this.youthPinPresenter.setListener(listener);
    }

    /**
     * Uses runCallbackOnDialog, so the callback runs whichever dialog button is pressed.
     */
    @Override
    public void runRecordingAction(final kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        alertDialogProvider.showRemoveCurrentlyPlayingDialog((d, w) -> runCallbackOnDialog(callback, d, w));
    }

    @Override
    public void showRecordingSuccess() {
        showToast(R.string.local_recordings_error_recorder_overscheduled, LENGTH_SHORT);
    }

    @Override
    public void showUndo(final String title, final kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        snackBarProvider.showUndo(title, view -> runCallbackFromView(callback, view));
    }

    @Override
    public void hideControls() {
        playerControlView.hideOverlay();
    }

    @Override
    public void showEdgeHint() {
        playerControlView.showOverlay();
    }

    /**
     * Affects only the control overlay, while showOverlay and hideView change the whole controller
     * view.
     */
    @Override
    public void setOverlayVisibility(final int visibility) {
        playerControlView.setVisibility(visibility);
    }

    @Override
    public void showOverlay() {
        showView();
    }

    @Override
    public void showLoading() {
        showBuffering();
    }

    @Override
    public void hideLoading() {
        hideBuffering();
    }

    @Override
    public void showAdMarkers() {
        presenter.refreshControls();
    }

    @Override
    public void hideAdMarkers() {
        playerControlView.setNormalizedAdCuesWithDuration(new AdCuesWithDuration(Collections.<AdBreakInMinutes>emptyList()));
    }

    @Override
    public void showStreamError() {
        showPlayerError();
    }

    @Override
    public void hideStreamError() {
        hideBuffering();
    }

    @Override
    public void hideRecordingButton() {
        playerControlView.setRecordingButtonVisibility(GONE);
    }

    @Override
    public void play() {
        presenter.resumeOrPlay();
    }

    @Override
    public void onLivePause() {
        presenter.switchToTimeshift();
    }

    @Override
    public void onRestrictedStream() {
        youthPinProtectionView.setVisibility(VISIBLE);
    }

    @Override
    public void selectAudioTrack(final int trackIndex) {
        presenter.refreshControls();
    }

    /**
     * Only the stream URL reaches the listener; when no listener is set, nothing happens.
     */
    @Override
    public void showDetail(final String streamUrl, final Tracking.TrackingObject trackingObject) {
        if (mobilePlayerViewListener != null) {
            mobilePlayerViewListener.onStreamUrl(streamUrl);
        }
    }

    public void setMobilePlayerViewListener(final MobilePlayerView.MobilePlayerViewListener listener) {
        this.mobilePlayerViewListener = listener;
    }

}
