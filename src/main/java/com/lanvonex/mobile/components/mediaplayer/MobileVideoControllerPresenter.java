/*
 * Presenter for the mobile player's control overlay: it reacts to player lifecycle, buffering and
 * error callbacks, key events and user actions, and pushes derived state to the base class's
 * VideoControllerView (getView) and to an optional MobileVideoControllerView2 set through
 * setView2. MobilePlayerControls is the mutable state holder that most methods read before acting:
 * live, locked, lockedState, overlay shown, player type, recording visibility, info text and
 * poster URL. Auto-hide works through a delayed message with what 1 on the base class's UI
 * handler; scheduleControlsHide posts it after hideDelayMillis and cancelHideMessage removes it.
 * Many paths end in updateAllControls or updateControlsState, which rebuild a
 * PlayerControlsViewState from the current stream, program, player and channel and hand it to
 * view2.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordableShow;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.player.BasePlayable;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.util.ImageSize;
import com.lanvonex.core.views.AbstractPlayerControlsPresenter;
import com.lanvonex.core.views.PauseAd;
import com.lanvonex.core.views.PlaybackSpeeds;
import com.lanvonex.core.views.PlayerView;
import com.lanvonex.core.views.ViewProgress;
import com.lanvonex.core.views.detail.Gt12AdBreakManager;
import com.lanvonex.core.views.detail.Gt12ErrorHandler;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionListener;

import app.player.ads.AdBreakHelper;
import tracking.ZTracker;
import app.cast2.CastCoordinator;
import app.recording.settings.ChannelData;
import app.toast.AnalyticsTracker;
import app.toast.SystemClock2;
import app.core.ProgramAvailabilityChecker;
import app.core.ProgramRepository;
import app.core.ZapiImageUrlFactory;
import player.controls.PlaybackController;
import player.controls.PlayerControlsStateFactory;
import player.controls.PlayerControlsViewState;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function2;
import javax.inject.Provider;
import logging.Logger;
import mg.telma.tvplay.R;
import app.player.playback.LivePlaybackInfo;
import app.player.playback.TimeshiftSource;
import player.api.PlaybackErrorListener;
import playback2.PlayerStateListener;
import player.api.Player2;
import player.api.StreamingPlayer;
import recording2.RecordingButtonView;
import app.data.ColorFormatter;
import app.data.StringResolver;
import app.data.TimeRange;
import app.rx2.SchedulerProvider;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobileVideoControllerPresenter extends AbstractPlayerControlsPresenter<VideoControllerView> implements PlayerStateListener, PlaybackErrorListener {
    /**
     * Auto-hide delay in milliseconds; switchToDvr, switchToTimeshift and an interactive
     * setPlayerType restore hideDelayMillis to it.
     */
    protected static final long DEFAULT_HIDE_TIMEOUT = 3000;
    /**
     * Used only to resolve the info background colour in getInfoBackgroundColor.
     */
    private final ColorFormatter resources;
    private final AnalyticsTracker analyticsTracker;
    /**
     * The same instance is handed to the superclass constructor, so flags written here are the
     * ones the base class sees.
     */
    private final MobilePlayerControls controls;
    /**
     * Resolved in showAudioTrackPicker each time the picker opens, not at construction.
     */
    private final Provider<MediaTrackSelectionListener> audioTrackSheetProvider;
    /**
     * Current auto-hide delay; a value of 0 makes scheduleControlsHide post nothing. switchToLive
     * and a non-interactive setPlayerType set it to 0.
     */
    private long hideDelayMillis = DEFAULT_HIDE_TIMEOUT;
    /**
     * Read only by isLocalPlayback, which excludes playback while the cast icon should be shown.
     */
    private final CastCoordinator castCoordinator;
    private final ZapiImageUrlFactory imageUrlProvider;

    /**
     * Optional second view; it stays null until setView2, and each use checks for null. Note that
     * updateAllControls and pushControlsState do nothing without it.
     */
    private MobileVideoControllerView2 view2;

    /**
     * EPG lookup started by setChannel; the previous one is disposed before a new one starts, so a
     * late result for an earlier channel is not applied after a switch.
     */
    private Disposable subscription;

    /**
     * Most dependencies only pass through to the base class; fields keep just the ones this
     * subclass uses directly.
     */
    public MobileVideoControllerPresenter(MobilePlayerControls controls, AnalyticsTracker analyticsTracker, ProgramAvailabilityChecker availabilityChecker,
                                          SystemClock2 clock, ProgramRepository recordingsManager, Provider<MediaTrackSelectionListener> audioTrackSheetProvider,
                                          PlayerControlsStateFactory controlsStateFactory, PlaybackController playbackController, ColorFormatter resources,
                                          CastCoordinator castCoordinator,
                                          EpgRepository epgRepository, ZapiImageUrlFactory imageUrlProvider,
                                          ChannelLogoUriFactory channelLogoUriFactory, TimeRange timeRange,
                                          AdBreakHelper adBreakHelper, Gt12AdBreakManager adBreakManager, StringResolver stringResolver, ZTracker zTracker,
                                          Gt12ErrorHandler gt2ErrorHandler) {
        super(controls, availabilityChecker, clock, recordingsManager, controlsStateFactory, playbackController, epgRepository, channelLogoUriFactory, timeRange,
                adBreakHelper, adBreakManager, stringResolver, zTracker, gt2ErrorHandler);
        this.controls = controls;
        this.analyticsTracker = analyticsTracker;
        this.audioTrackSheetProvider = audioTrackSheetProvider;
        this.castCoordinator = castCoordinator;
        this.resources = resources;
        this.imageUrlProvider = imageUrlProvider;
    }

    public void setPlaybackSpeeds(final List<Float> speedMultipliers) {
        if (view2 == null) {
            return;
        }
        // Duration converted from milliseconds to seconds. A non-positive result returns early, so
        // the division below never uses zero.
        float durationSeconds = getDurationMillis() / 1000L;

        if (durationSeconds <= 0) {
            return;
        }

        // Each multiplier is divided by the duration in seconds. For a 120000 ms stream,
        // durationSeconds is 120, and a multiplier of 1.5 becomes 0.0125.
        if (speedMultipliers != null && !speedMultipliers.isEmpty()) {
            List<Float> speedPercentages = new ArrayList<>();
            for (Float multiplier : speedMultipliers) {
                speedPercentages.add(multiplier / durationSeconds);
            }

            view2.setPlaybackSpeeds(new PlaybackSpeeds(speedPercentages));
        } else {
            // A null or empty list is forwarded unchanged. setCurrentStream uses this path with an
            // empty list.
            view2.setPlaybackSpeeds(new PlaybackSpeeds(speedMultipliers));
        }
    }

    @Override
    protected void updateProgress(ViewProgress result) {
        // The base class handles the progress first; view2 then gets the same ViewProgress.
        super.updateProgress(result);
        if (view2 != null) {
            view2.onViewProgress(result);
        }
    }

    void setInfoTextOf(CharSequence text) {
        controls.setInfoText(text);
    }

    void setControlsVisible(boolean show) {
        // The flag is stored before the view check, so controls reflects the request even while no
        // view is attached.
        controls.setControlsVisible(show);

        PlayerView videoView = getView();
        if (videoView == null) {
            return;
        }

        if (!show) {
            videoView.hideControls();
        } else {
            videoView.showControls();
        }
    }

    void setView2(MobileVideoControllerView2 view) {
        this.view2 = view;
    }

    public void onPlayerMinimized() {
        if (view2 != null) {
            view2.onHidden();
        }
    }

    private boolean isControlsLocked2() {
        return controls.isLockedState();
    }

    @Override
    public void seekToSeconds(int seconds) {
        super.seekToSeconds(seconds);

        // After a direct seek, the pending hide is removed and nothing is rescheduled, so the
        // controls stay up. fastSeekBy instead restarts the countdown.
        cancelHideMessage();
    }

    @Override
    public void fastSeekBy(final int seconds) {
        super.fastSeekBy(seconds);
        // Restarts the auto-hide countdown with hideDelayMillis, so repeated fast seeks keep
        // pushing the hide back.
        scheduleControlsHide();
    }

    public boolean handleKeyEvent(KeyEvent event) {
        VideoControllerView view = getView();
        // With no view the event is reported unhandled. With no player, every key goes straight to
        // the view.
        if (view == null) {
            return false;
        }

        Player2 player = getPlayer();
        if (player == null) {
            return view.handleKeyEvent(event);
        }

        int keyCode = event.getKeyCode();
        // True only for the first ACTION_DOWN of a press. Key-ups and auto-repeats of the media
        // keys are still consumed below, but they trigger nothing.
        boolean uniqueDown = event.getRepeatCount() == 0
            && event.getAction() == KeyEvent.ACTION_DOWN;


        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                // Returning true for every action of these keys keeps the key-up from reaching the
                // view as a separate event.
                if (uniqueDown) {
                    togglePlayPause();
                    updateControls();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // PLAY calls release only while isMuted2 is false, and PAUSE/STOP call pause only
                // while it is true. Either way the key is consumed.
                if (uniqueDown && !player.isMuted2()) {
                    player.release();
                    updateControls();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (uniqueDown && player.isMuted2()) {
                    player.pause();
                    updateControls();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                // Volume, menu and back keys go to the view without updateControls, so they do not
                // reschedule the auto-hide.
                return view.handleKeyEvent(event);

            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                return view.handleKeyEvent(event);
        }
        // Any other key refreshes the controls, which may restart the hide countdown, before the
        // view handles it.
        updateControls();
        return view.handleKeyEvent(event);
    }

    public boolean isRecordingLocked() {
        return controls.isRecordingLocked();
    }

    public boolean isPlaybackStopped() {
        return controls.isPlaybackStopped();
    }

    public void onPlayPausePressed() {
        PlayerView view = getView();
        if (view == null) {
            return;
        }

        BasePlayable stream = getCurrentStream();
        // For LivePlaybackInfo, a started stream is handed to view.play(). A stream that has not
        // started goes through setPlaying(false), which pauses the player, but only when
        // isPlaybackAllowed.
        if (stream instanceof LivePlaybackInfo) {
            if (stream.getStarted()) {
                view.play();
            } else if (isPlaybackAllowed()) {
                setPlaying(false);
            }
        } else {
            Player2 player = getPlayer();
            if (player != null) {
                // Non-live streams toggle on isMuted2: true pauses, false resumes through the base
                // class. Nothing happens without a player.
                if (player.isMuted2()) {
                    player.pause();
                } else {
                    setPlaying(true);
                }
            }
        }
    }

    private void setPlaying(boolean value) {
        // The false branch dereferences getPlayer() directly, so callers need a player to be
        // present.
        if (value == false) {
            getPlayer().pause();
        } else {
            super.resumePlayback(true);
        }
    }

    private void seekToStreamStart() {
        Player2 player = getPlayer();
        if (player == null) return;
        BasePlayable playable = currentStream;
        if (playable == null) {
            return;
        }
        
        // getStreamInfo and its padding info are dereferenced without checks, so a stream here
        // needs both.
        StreamInfo info = playable.getStreamInfo();
        
        long pre = 0;
        // A positive pre-padding becomes the target, for example 5 minutes giving 300000 ms;
        // otherwise the target is 0. seekToPosition maps it to a player position.
        if (info.getPaddingInfo().getPre().getAmount() > 0) {
            pre = info.getPaddingInfo().getPre().toMillis();
        }
        player.seekTo(seekToPosition(pre));
        // release is called only when isMuted2 is false after the seek.
        if (!player.isMuted2()) {
            player.release();
        }
    }

    public void switchToLive() {
        controls.setLive(true);
        controls.setLocked(false);

        // The pending hide is removed before hiding the controls, so a stale message cannot fire
        // after the view resets.
        cancelHideMessage();

        VideoControllerView view = getView();

        setControlsVisible(false);
        if (view != null) {
            view.onControlsShown();
            view.resetControls();
        }
        refreshControls();
        // Set last, after refreshControls, so later updateControls calls in live mode schedule no
        // auto-hide.
        hideDelayMillis = 0;
    }

    public void switchToDvr() {
        controls.setLive(false);
        controls.setLocked(false);

        VideoControllerView view = getView();
        if (view != null) {
            view.onControlsShown();
        }

        // The default delay is restored before updateControls, so the hide that call schedules
        // uses 3000 ms.
        hideDelayMillis = DEFAULT_HIDE_TIMEOUT;
        updateControls();
    }

    public void switchToTimeshift() {
        controls.setLive(false);
        controls.setLocked(false);

        hideDelayMillis = DEFAULT_HIDE_TIMEOUT;

        // Controls are refreshed with the restored delay before they are shown.
        updateControls();

        VideoControllerView view = getView();
        if (view != null) {
            view.showControls();
        }
    }

    public void updateSpeeds(final List<Float> speeds){
        setPlaybackSpeeds(speeds);
    }

    void updateControlsNow() {
        updateControls();
    }

    void setMinimized(boolean minimized) {
        VideoControllerView videoView = getView();
        
        if (videoView != null) {
            if (minimized) {
                // The minimized case uses showFullScreen only when view2 exists and is not
                // loading. Every other case, including not minimized, calls enterFullscreen.
                if (view2 != null && !view2.isLoading()) {
                    videoView.showFullScreen();
                } else {
                    videoView.enterFullscreen();
                }
            } else {
                videoView.enterFullscreen();
            }
        }

        // Playback is repositioned through seekToProgramStart(false) unless it is stopped, then
        // controls are refreshed either way.
        if (!controls.isPlaybackStopped()) {
            seekToProgramStart(false);
        }

        refreshControls();
    }

    void cancelPlayback() {
        // Only the base refresh timer is stopped; player and view are left as they are.
        stopRefreshTimer();
    }

    @Override
    public void onPause2() {
        // onPause2 and onStop2 do the same thing: show controls, keep the screen on for local
        // playback, then run the end-of-playback refresh.
        setControlsVisible(true);
        refreshPlaybackControls();

        onPlaybackEnded();
    }

    @Override
    public void onStop2() {
        setControlsVisible(true);
        refreshPlaybackControls();

        onPlaybackEnded();
    }

    public void showLockedControls() {
        showPlayerOverlay();
        controls.setLive(true);
        setControlsVisible(true);
    }

    private void onPlaybackEnded() {
        // Skipped once playback is stopped, so no refresh timer is restarted for stopped playback.
        if (!controls.isPlaybackStopped()) {
            startRefreshTimer();
            refresh();
            updateAllControls(0);
        }
    }

    private void updateControls() {
        updateAllControls(hideDelayMillis);
    }

    private void updateAllControls(long delayMillis) {
        // Acts only with both views present and view2 not playing. The hide is scheduled last,
        // after state is pushed and the timer restarted. That schedule uses hideDelayMillis
        // through scheduleControlsHide.
        VideoControllerView view = getView();
        if (view == null) {
            return;
        }

        if (view2 != null && !view2.isPlaying()) {
            refreshControls();
            showPlayerOverlay();
            refresh();
            refreshMetadata();
            pushControlsState();
            updateControlsState();
            startRefreshTimer();

            scheduleControlsHide();
        }
    }

    private void showPlayerOverlay() {
        // Nothing happens when the controls are already shown. Otherwise the overlay flag is set
        // before the loading view appears, so canRefresh and pushed state agree.
        if (controls.isControlsShown()) {
            return;
        }

        PlayerView view = getView();
        if (view == null) {
            return;
        }

        controls.setOverlayShown(true);

        view.showLoading();
    }

    @Override
    public void onBufferingStart() {
        // Buffering hides the controls but keeps the refresh timer and keep-screen-on running,
        // then detaches view2.
        setControlsVisible(false);
        startRefreshTimer();
        refreshPlaybackControls();
        refresh();
        updateAllControls(0);

        if (view2 != null) {
            view2.onDetach();
        }
    }

    @Override
    public void onBufferingEnd() {
        // Order: clear keep-screen-on, hide loading and notify view2 that the player is ready,
        // then hide the loading overlay through the view check.
        resetView();

        resetPlayerState2();

        hideLoadingOverlay();
    }

    @Override
    public void onError() {
        // An error hides the controls and lets the screen turn off. view2 hides its controls only
        // while playback is not stopped.
        setControlsVisible(false);

        VideoControllerView view = getView();
        if (view != null) {
            view.clearKeepScreenOn();
        }

        if (view2 != null && !controls.isPlaybackStopped()) {
            view2.onHideControls();
        }
    }

    @Override
    public void onProgress(int value) {
        // Each progress tick restarts the refresh timer and keeps the screen on, and view2
        // refreshes.
        startRefreshTimer();

        if (getView() != null) {
            getView().setKeepScreenOn();
        }

        if (view2 != null) {
            view2.onRefresh();
        }
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onHttpError(HttpDataSource.HttpDataSourceException exception) {
        // Same reset as onBufferingEnd, but it ends by showing the stream error instead of hiding
        // the loading overlay.
        resetView();
        resetPlayerState2();
        showPlaybackError();
    }

    private void resetView() {
        VideoControllerView view = getView();
        if (view != null) {
            view.clearKeepScreenOn();
        }
    }

    @Override
    public boolean isPlayerReady() {
        // Reports view2.isPaused(), and true when no view2 is attached.
        return view2 != null ? view2.isPaused() : true;
    }

    private void hideLoadingOverlay() {
        VideoControllerView view = getView();
        if (view != null) {
            hideLoading();
        }
    }

    private void showPlaybackError() {
        PlayerView view = getView();
        if (view != null) {
            view.showStreamError();
        }
    }

    private void resetPlayerState2() {
        hideLoading();

        if (view2 != null) {
            view2.onPlayerReady();
        }
    }

    private void scheduleControlsHide() {
        // Cancelling first leaves at most one pending hide. Nothing is posted while the delay is 0
        // or playback is stopped.
        cancelHideMessage();
        if (hideDelayMillis != 0 && !controls.isPlaybackStopped()) {
            scheduleHideMessage(hideDelayMillis);
        }
    }

    private void scheduleHideMessage(long delayMillis) {
        // Message code 1 is the same code removed by cancelHideMessage and setPlayerPlaying.
        // Handling it is up to the handler from getUiHandler.
        Message msg = getUiHandler().obtainMessage(1);
        getUiHandler().sendMessageDelayed(msg, delayMillis);
    }

    private void cancelHideMessage() {
        getUiHandler().removeMessages(1);
    }

    private void refreshMetadata() {
        VideoControllerView view = getView();
    }

    private void pushControlsState() {
        VideoControllerView view = getView();
        if (view == null) {
            return;
        }
        
        // Both views and a current stream are needed. The state combines the stream, program,
        // player, channel, stream settings and the four control flags, in that order.
        BasePlayable playable = getCurrentStream();
        if (view2 != null && playable != null) {
            PlayerControlsViewState controlsState = getControlsStateFactory().buildControlsState(playable, getProgramInfo(), getPlayer(), getChannel(), getStreamSettings(),
                    controls.isLocked(),
                    controls.isInteractive(), controls.isRecordingLocked(), controls.isPlaybackStopped());
            view2.setControlsState(controlsState);
        }
    }

    private List<MediaTrack> getMediaTracks(int type) {
        // Without a player an empty mutable list is returned, so callers can check size() without
        // a null test.
        return getPlayer() != null ? getPlayer().getTracks(type) : new ArrayList<>();
    }

    public void resumeOrPlay() {
        // Live streams resume through setPlaying(true); every other stream restarts through
        // playFromStart.
        if (currentStream instanceof LivePlaybackInfo) {
            setPlaying(true);
        } else {
            super.playFromStart();
        }
    }

    @Override
    public void onStart3() {
        setControlsVisible(false);

        // Unlike scheduleControlsHide, the interactive branch posts through scheduleHideMessage
        // directly. It therefore neither removes an earlier pending message nor checks the delay
        // for 0.
        if (!controls.isPlaybackStopped()) {
            refreshMetadata();
            refresh();

            updateControls();
            startRefreshTimer();
            refreshPlaybackControls();
            if (controls.isInteractive()) {
                scheduleHideMessage(hideDelayMillis);
            }
        }

        if (view2 != null) {
            view2.onStart();
        }
    }

    @Override
    public void onStop() {
        VideoControllerView view = getView();
        if (view != null) {
            view.clearKeepScreenOn();
        }
    }

    private void refreshPlaybackControls() {
        // Only sets keep-screen-on, and only for local playback.
        if (getView() != null && isLocalPlayback()) {
            getView().setKeepScreenOn();
        }
    }

    void onAudioTrackSelected(int type, int trackIndex) {
        Player2 player = getPlayer();
        // getPlayer() is used without a null check. If the player reports the track as not
        // selected, nothing is sent or updated.
        if (!player.isTrackSelected(type, trackIndex)) {
            return;
        }

        analyticsTracker.send(new Intent("com.lanvonex.player.service.event.AUDIO_TRACK_CHANGED"));
        // The analytics intent goes out for any type. Only type 1 goes on to update the view, and
        // only when trackIndex is inside that type's list.
        if (type != 1) {
            return;
        }

        List<MediaTrack> tracks = player.getTracks(1);
        if (tracks != null && tracks.size() > trackIndex) {
            PlayerView view = getView();
            if (view != null) {
                view.selectAudioTrack(trackIndex);
            }
        }
    }

    public void showAudioTrackPicker() {
        if (getView() == null) {
            return;
        }

        List<MediaTrack> audioTracks = getMediaTracks(1);
        List<MediaTrack> textTracks = getMediaTracks(3);

        // The picker opens when there are at least two type-1 tracks or any type-3 track. For
        // example, one audio track and no text tracks shows nothing.
        if (audioTracks.size() < 2 && textTracks.size() == 0) {
            return;
        }

        audioTrackSheetProvider.get().onTracksSelected(audioTracks, textTracks, new Function2<Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer type, Integer index) {
                onAudioTrackSelected(type, index);
                // Returning null satisfies the Function2 signature; the result is not read here.
                return null;
            }
        });
    }

    @Override
    public boolean canRefresh() {
        // Periodic refresh is tied to the controls being shown.
        return controls.isControlsShown();
    }

    private boolean isLocalPlayback() {
        if (controls == null) {
            return false;
        }
        
        // Local means the player type is LOCAL and the cast coordinator does not ask for the cast
        // icon.
        return StreamingPlayer.PlayerType.LOCAL.equals(controls.getPlayerType()) && !castCoordinator.shouldShowCastIcon();
    }

    public CharSequence getInfoText() {
        return controls.getInfoText();
    }

    public void openPlayerDetail() {
        // The guard checks view, stream and stream URL before getView() and currentStream are
        // dereferenced below.
        if (isPlayerUnavailable()) {
            return;
        }

        getView().showDetail(currentStream.getStreamUrl(), Tracking.Screen.MOBILE_PLAYER);
    }

    private boolean isPlayerUnavailable() {
        return getView() == null
               || getCurrentStream() == null
               || (getCurrentStream().getStreamUrl()) == null;
    }

    @Override
    public void setRecordingButtonVisibility(int recordingButtonVisibility) {
        // The requested visibility is stored first. updateRecordingButton may still override it
        // with GONE.
        controls.setRecordingVisibility(recordingButtonVisibility);
        updateRecordingButton();
    }

    private void updateRecordingButton() {
        RecordingButtonView view = getView();
        if (view == null) {
            return;
        }

        // The button is hidden while controls are locked or playback is stopped; otherwise the
        // stored visibility is applied.
        if (!isControlsLocked() && !isPlaybackStopped()) {
            view.setRecordingButtonVisibility(controls.getRecordingButtonVisibility());
        } else {
            view.setRecordingButtonVisibility(View.GONE);
        }
    }

    @Override
    protected Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.MOBILE_PLAYER;
    }

    public void setChannel(ChannelData channel) {
        super.setChannel(channel);
        VideoControllerView view = getView();
        String cid = channel != null ? channel.getCid() : null;
        if (view != null) {
            // With a view attached, the controls are locked and any earlier lookup is disposed
            // before a new one starts.
            controls.setLocked(true);
            Disposable previous = subscription;
            if (previous != null) {
                previous.dispose();
            }
            if (cid != null) {
                // The lookup runs on the work scheduler and delivers on the single scheduler.
                // Errors only go to the log.
                subscription = getEpgRepository().getCurrentShowForChannel(channel.getCid())
                    .subscribeOn(SchedulerProvider.getWorkScheduler())
                    .observeOn(SchedulerProvider.getSingleScheduler())
                    .subscribe(program -> handleProgramInfo(channel, program),
                        error -> logPinCountdownError(error));
            } else {
                // Without a channel id the info view is cleared straight away instead of waiting
                // for a lookup.
                updateStreamInfoView(null, null);
            }
            // lockedState is set and the overlay shown after the lookup has been started, without
            // waiting for its result.
            controls.setLockedState(true);
            showPlayerOverlay();
        }
        // view2 gets the channel only in interactive mode, whether or not the base view exists.
        if (view2 != null && controls.isInteractive()) {
            view2.setChannel(channel);
        }
    }

    private void handleProgramInfo(ChannelData channel, ProgramInfo program) throws Exception {
        // The program is stored before the view update, so anything reading getProgramInfo during
        // that update sees the new show.
        this.setProgramInfo(program);

        updateStreamInfoView(channel, program);
    }

    private static void logPinCountdownError(Throwable error) throws Exception {
        Logger.logExceptionWithMessage("MobileVideoControllerPresenter", "onPinCountdownFinished", error);
    }

    @Override
    public void onLiveStarted() {
        if (view2 != null) {
            view2.onLiveStarted();
        }
    }

    void setPlayerType(StreamingPlayer.PlayerType playerType) {
        controls.setPlayerType(playerType);
        
        refreshMetadata();
        
        pushControlsState();

        // Interactive mode restores the default delay. Otherwise the pending hide is removed,
        // hiding is disabled with 0 and the refresh timer keeps running.
        if (controls.isInteractive()) {
            hideDelayMillis = DEFAULT_HIDE_TIMEOUT;
        } else {
            cancelHideMessage();
            hideDelayMillis = 0;
            startRefreshTimer();
        }
    }

    public void onSkipRequested() {
        if (getView() == null) {
            return;
        }

        BasePlayable playable = getCurrentStream();
        // getStart() is treated as milliseconds, matching getSeekIntervalSeconds. Timeshift
        // rewinds by it through the base class.
        if (playable instanceof TimeshiftSource) {
            rewindTimeshift(timeProvider.getStart());
        } else if (!(playable instanceof LivePlaybackInfo)) {
            Player2 player = getPlayer();
            // Non-live streams jump back by that interval; for example, position 60000 with
            // getStart 10000 passes 50000 to seekToPosition. A player must be present here.
            player.seekTo(seekToPosition(player.getPosition() - timeProvider.getStart()));
            onSeekCompleted();
        } else if (isPlaybackAllowed()) {
            setPlaying(true);
            onSeekCompleted();
        }
    }

    @Override
    protected void onSeekCompleted() {
        updateControls();
    }

    public void onSeekRequested() {
        BasePlayable playable = getCurrentStream();
        // Plain streams jump to the stream start including pre-padding; live and timeshift streams
        // get a start-over offer instead.
        if (!(playable instanceof LivePlaybackInfo) && !(playable instanceof TimeshiftSource)) {
            seekToStreamStart();
        } else {
            offerStartOver();
        }
    }

    private void offerStartOver() {
        PlayerView view = getView();
        if (view == null) {
            return;
        }

        // Both recorder checks must pass. The casts need getProgramInfo to return a ProgramInfo
        // instance.
        if (!getRecorder().isNotExpired(getProgramInfo().getStartInMillis())) {
            return;
        }
        if (!getRecorder().isRecordable(channel, (ProgramInfo) getProgramInfo())) {
            return;
        }
        view.playProgram((ProgramInfo) getProgramInfo(), getTrackingObject(), -1L, true);
    }

    void handleDetach() {
        // The lock state is read before it is cleared, because the branch below depends on the
        // earlier value.
        boolean isLocked = isControlsLocked2();
        updateLockedState(false);

        refreshControls();

        // With controls shown and previously unlocked, the overlay is hidden through
        // setPlayerPlaying(false). Otherwise the controls are refreshed as after a seek.
        if (canRefresh() && !isLocked) {
            setPlayerPlaying(false);
        } else {
            onSeekCompleted();
        }
    }

    private void updateLockedState(boolean locked) {
        controls.setLockedState(locked);
    }

    public void resetAndHideOverlay() {
        resetPlayerState2();

        if (getView() != null) {
            getView().onControlsShown();
        }
    }

    @Override
    protected void setPlayerPlaying(boolean play) {
        // Because && binds tighter than ||, a CAST player type returns for any value of play. The
        // lock flags block only a false request.
        if (!play && (controls.isRecordingLocked() || controls.isLocked()) || StreamingPlayer.PlayerType.CAST.equals(controls.getPlayerType())) {
            return;
        }

        PlayerView view = getView();
        // A stopped playback keeps its overlay. Otherwise the view hides its controls, the hide
        // message and refresh timer stop, and the overlay flag is cleared.
        if (controls.isPlaybackStopped()) {
            return;
        }

        if (view != null) {
            view.hideControls();
        }
        getUiHandler().removeMessages(1);
        stopRefreshTimer();

        controls.setOverlayShown(false);
    }

    @Override
    public void refreshControls() {
        super.refreshControls();
        // The poster is refreshed after the base refresh, and updatePoster pushes a new controls
        // state.
        updatePoster();
    }

    @Override
    public void updateControlsState() {
        super.updateControlsState();

        // The base state comes first, then the view2 state and the recording button, which read
        // the same flags.
        pushControlsState();
        updateRecordingButton();
    }

    private void updatePoster() {
        RecordableShow show = getProgramInfo();
        // A missing show or an empty URL both clear the poster. Each branch ends in
        // setPosterImage, which pushes state to view2.
        if (show == null) {
            setPosterImage(null);
            return;
        }

        String url = imageUrlProvider.getImageUrl(show.getImageToken(), ImageSize.DETAIL_HIGH);
        if (url == null || url.isEmpty()) {
            setPosterImage(null);

        } else {
            setPosterImage(url);
        }
    }

    private void setPosterImage(String url) {
        controls.setImageUrl(url);
        // Pushing right away keeps view2's image in step with controls.
        pushControlsState();
    }

    @Override
    protected void onPlayerPaused() {
        super.onPlayerPaused();
        // Non-interactive controls get a fresh state on pause and resume. view2 is notified in
        // both modes.
        if (!controls.isInteractive()) {
            pushControlsState();
        }
        if (view2 != null) {
            view2.onPause();
        }
    }

    @Override
    protected void onPlayerResumed() {
        super.onPlayerResumed();
        if (!controls.isInteractive()) {
            pushControlsState();
        }
        if (view2 != null) {
            view2.onResume();
        }
    }

    @Override
    public void updateUi() {
        // A UI update maps to updateControlsState, which also updates view2 and the recording
        // button.
        updateControlsState();
    }

    public void onPlayerStopped() {
        if (view2 != null) {
            view2.onStop();
        }
    }

    @Override
    public void setCurrentStream(BasePlayable stream) {
        super.setCurrentStream(stream);
        // Speeds are reset with an empty list on every new stream. This reaches view2 only when it
        // exists and the duration is positive.
        updateSpeeds(Collections.emptyList());
    }

    @Override
    protected int getInfoBackgroundColor() {
        return resources.getColor(R.color.video_info_background_mobile);
    }

    @Override
    public void showRecordingDialog(PauseAd pauseAd, String adUrl, Long streamStartTimestamp, Long currentTimestamp) {
        // The current position is added to the pause-ad data. Nothing is shown without view2.
        if (view2 != null) {
            view2.showPauseAd(pauseAd, adUrl, streamStartTimestamp, currentTimestamp, getCurrentPositionMillis());
        }
    }

    @Override
    protected int getBackgroundOverlayRes() {
        return R.drawable.mobile_player_background_overlay;
    }

    @Override
    protected int getSeekIntervalSeconds() {
        // Milliseconds to whole seconds; for example, getStart 10000 gives 10. The division drops
        // any remainder.
        return (int) (timeProvider.getStart() / 1000L);
    }

    @Override
    protected int getMaxSeekMillis() {
        // Narrowed to int, so a value above Integer.MAX_VALUE would not keep its value.
        return (int) timeProvider.getEnd();
    }

    @Override
    public void showLoadingOverlay() {
        // Goes through showPlayerOverlay, so nothing happens while the controls are shown or no
        // view is attached.
        showPlayerOverlay();
    }

}
