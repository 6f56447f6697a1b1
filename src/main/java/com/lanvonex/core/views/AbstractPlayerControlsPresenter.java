/*
 * Base presenter for player controls. It holds the current playable, its program info, the player
 * and the playback capabilities, and turns seek, rewind, fast-forward and pause requests into
 * positions for each stream kind: live, timeshift range, VOD and catchup. The results go to the
 * view as progress and controls view state. Program info arrives through EpgRepository Rx streams;
 * only one runs at a time, held in programSubscription, and each result lands in setProgramInfo.
 * Three timers share the presenter: a progress timer started by setView, a refresh timer that
 * posts through uiHandler, and a hide timer; release cancels them. The constructor wires the ad
 * break manager back into this state.
 */
package com.lanvonex.core.views;

import android.os.Handler;
import android.os.Message;

import app.player.ads.AdBreakHelper;

import app.recording.settings.ChannelData;

import app.toast.SystemClock2;

import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.player.BasePlayable;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.views.detail.Gt12AdBreakManager;
import com.lanvonex.core.views.detail.Gt12ErrorHandler;

import player.controls.PlaybackController;
import player.controls.PlayerControlsStateFactory;
import player.controls.PlayerControlsViewState;

import app.core.ListenerRefreshTask;
import app.core.ProgramAvailabilityChecker;
import app.core.ProgramRepository;

import app.data.StringResolver;
import app.data.TimeRange;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.mvp.BasePresenter;

import app.player.playback.LivePlaybackInfo;
import app.player.playback.TimeshiftPlaybackInfo;
import app.player.playback.LocalRecordingPlaybackInfo;
import app.player.playback.RecordingSource;
import app.player.playback.ReplaySource;
import app.player.playback.VodPlaybackState;

import playback.PlaybackCapabilities;
import playback.StreamPlayer;

import player.api.Player2;

import recording2.RecordingButtonView;

import io.reactivex.disposables.Disposable;

import app.rx2.SchedulerProvider;

import timeshift.TimeshiftRange;

import tracking.ZTracker;

/**
 * Subclasses supply the view-specific hooks declared abstract here. The two interfaces are served
 * by forwarding recording-button calls to the view and by isBusy, canRefresh, refresh and
 * onTimerTick for the refresh task.
 */
public abstract class AbstractPlayerControlsPresenter<View extends PlayerView> extends BasePresenter<View> implements RecordingButtonView, ListenerRefreshTask.Listener {

    /**
     * The Handler binds to the looper of the thread that builds the presenter. Its MessageHandler
     * holds the presenter only weakly, so queued messages do not keep a released presenter alive.
     * The progress timer posts its checks through it, and ListenerRefreshTask receives it too.
     */
    private final Handler uiHandler = new MessageHandler(this);
    /**
     * A cancelled java.util.Timer cannot schedule again, so showControlsTemporarily replaces this
     * instance instead of reusing it.
     */
    private Timer hideTimer = new Timer();
    /**
     * Non-daemon timer that startRefreshTimer replaces each time it schedules, for the same reason
     * as hideTimer.
     */
    private Timer refreshTimer = new Timer(false);
    /**
     * Stays null until startProgressTimer runs, which happens from setView.
     */
    private Timer progressTimer;
    /**
     * At most one program-info load is live. Each loader disposes the previous one first, so a
     * late result from an older request cannot overwrite a newer one.
     */
    private Disposable programSubscription;

    protected BasePlayable currentStream;
    protected ChannelData channel;
    private ProgramBaseInfo programInfo;
    private Player2 player;
    private PlaybackCapabilities streamSettings;
    /**
     * Set through setPending; it counts as a lock in isControlsLocked alongside dragging and
     * seeking.
     */
    private boolean hasPendingState;
    /**
     * Shared mutable state read by the progress builders and controls builders: playing, loading,
     * seeking, dragging, timeshifting and inactive flags plus the last view state.
     */
    private final PlayerControlsState controlsState;
    private final ProgramAvailabilityChecker recorder;
    private final SystemClock2 clock;
    private final ProgramRepository timerFactory;
    private final PlayerControlsStateFactory controlsStateBuilder;
    private final PlaybackController streamInfoBuilder;
    private final EpgRepository epgRepository;
    private ChannelLogoUriFactory channelInfo;
    protected TimeRange timeProvider;
    private final AdBreakHelper adBreakHelper;
    protected ZTracker playerStateHolder;
    protected Gt12ErrorHandler seekStrategy;
    protected StringResolver entitlementChecker;
    protected Gt12AdBreakManager playerBridge;

    public AbstractPlayerControlsPresenter(
            final PlayerControlsState controlsState,
            final ProgramAvailabilityChecker recorder,
            final SystemClock2 clock,
            final ProgramRepository timerFactory,
            final PlayerControlsStateFactory controlsStateBuilder,
            final PlaybackController streamInfoBuilder,
            final EpgRepository epgRepository,
            final ChannelLogoUriFactory channelInfo,
            final TimeRange timeProvider,
            final AdBreakHelper adBreakHelper,
            final Gt12AdBreakManager adBreakManager,
            final StringResolver entitlementChecker,
            final ZTracker tracker,
            final Gt12ErrorHandler seekStrategy) {

        this.controlsState = controlsState;
        this.recorder = recorder;
        this.clock = clock;
        this.timerFactory = timerFactory;
        this.controlsStateBuilder = controlsStateBuilder;
        this.streamInfoBuilder = streamInfoBuilder;
        this.epgRepository = epgRepository;
        this.channelInfo = channelInfo;
        this.timeProvider = timeProvider;
        this.adBreakHelper = adBreakHelper;
        this.playerStateHolder = tracker;
        this.seekStrategy = seekStrategy;
        this.entitlementChecker = entitlementChecker;
        this.playerBridge = adBreakManager;

        // isPlayableEligible stores the playable as the current stream as a side effect before
        // answering with the player's isMuted2. It therefore needs a player to be set by the time
        // the manager calls it.
        final Gt12AdBreakManager.PlaybackSource playbackSource = new Gt12AdBreakManager.PlaybackSource() {
            @Override
            public boolean isPlayableEligible(final BasePlayable playable) {
                currentStream = playable;
                return getPlayer().isMuted2();
            }

            @Override
            public long getCurrentPosition() {
                return getCurrentPositionMillis();
            }
        };

        final Gt12AdBreakManager.AdBreakListener listener = new Gt12AdBreakManager.AdBreakListener() {
            @Override
            public void onPauseAdChanged(final PauseAd pauseAd) {
                // Pause-ad changes go through onRecordingReady, which notifies only while the
                // player reports buffering.
                onRecordingReady(pauseAd);
            }

            @Override
            public void onPlayableUpdated(final BasePlayable playable) {
                // Assigns the field directly instead of using setCurrentStream, so no program
                // reload, subscription or refresh-timer restart happens here. Controls are redrawn
                // only when isMuted2 is true.
                currentStream = playable;
                if (getPlayer().isMuted2()) {
                    updateControlsState();
                    updateUi();
                }
            }

            @Override
            public void onPlayheadUpdated(final long positionMillis) {
                getPlayer().seekTo(positionMillis);
            }

            @Override
            public void onAdImpression(final String streamUrl, final long positionMillis) {
                // Only a StreamPlayer can load further ads. It receives the current program info
                // as reporting context, which may still be null before any program is set.
                if (getPlayerOf(AbstractPlayerControlsPresenter.this) instanceof StreamPlayer) {
                    final ProgramBaseInfo reportingProgramInfo = getProgramOf(AbstractPlayerControlsPresenter.this);
                    ((StreamPlayer) getPlayerOf(AbstractPlayerControlsPresenter.this)).loadAdditionalAds(streamUrl, positionMillis, reportingProgramInfo);
                }
            }

            @Override
            public void onAdEvent(final AdEvent2 error) {
                getView().showError(error);
            }
        };

        // Both callbacks are registered only after they are built, so the manager never sees one
        // without the other.
        adBreakManager.setPlaybackSource(playbackSource);
        adBreakManager.setListener(listener);
    }

    /**
     * Errors from the program-info streams end in these empty consumers. Handing subscribe an
     * onError consumer keeps Rx from treating the error as unhandled, and the previous programInfo
     * stays in place.
     */
    private static void handleProgramError(final Throwable error) throws Exception {
    }

    private static void handleNextProgramError(final Throwable error) throws Exception {
    }

    private static void handleStreamError(final Throwable error) throws Exception {
    }

    /**
     * The refresh task's tick needs no work here; repositioning happens in refresh.
     */
    @Override
    public void onTimerTick() {
    }

    public abstract void showLoadingOverlay();

    public abstract void updateUi();

    /**
     * The tracking object travels with playProgram and showTimeshiftStart requests to the view.
     */
    protected abstract Tracking.TrackingObject getTrackingObject();

    /**
     * Reached from tickPosition, which MessageHandler calls with false for message code 1.
     */
    protected abstract void setPlayerPlaying(boolean playing);

    public abstract boolean isPlayerReady();

    @Override
    public void setRecordingButtonText(final int buttonTextResource) {
    }

    /**
     * Called after fastForward and rewind finish a seek, but not after rewindTimeshift on a
     * timeshift range.
     */
    protected abstract void onSeekCompleted();

    /**
     * Opened by notifyRecordingChanged only when the recording flag is true.
     */
    public abstract void showRecordingDialog(final PauseAd pauseAd, final String channelCid, final Long programId, final Long event2Start);

    /**
     * Builds progress for a timeshift range; windowSize is the edge-check delay. Example: program
     * started 600 000 ms ago, window 30 000, position 700 000. Start plus position is now plus 100
     * 000, past now plus the window, so the offset is clamped to 600 000. The player position is
     * not negative, so the window is subtracted and elapsed becomes 570 000. The remainingTime
     * value is the time since program start, here 600 000.
     */
    private Progress buildTimeshiftStream(final long position, final long windowSize) {
        final long paddingAtLeft = getCurrentStream().getStreamInfo().getPaddingInfo().getPre().getMillis();
        final long paddingAtRight = getCurrentStream().getStreamInfo().getPaddingInfo().getPost().getMillis();
        final long liveNow = clock.nowMillis();
        final long liveStart = programInfo.getStartInMillis();
        final boolean seekingBeyondLive = liveStart + position > liveNow + windowSize;
        final long programOffset = seekingBeyondLive ? liveNow - liveStart : position;
        final long streamPreviousDuration = player.getCurrentPosition() >= 0 ? windowSize : 0;
        final long elapsedTime = programOffset - streamPreviousDuration;
        final long remainingTime = clock.nowMillis() - programInfo.getStartInMillis();
        final long timeshiftProgress = getStreamSettings().getTimeshiftPosition();
        return new Progress(programInfo.getStartInMillis(), getDurationMillis(), elapsedTime, remainingTime, paddingAtLeft, paddingAtRight, timeshiftProgress);
    }

    /**
     * The delta is added to the player position as it stands. The upper bound is the span from the
     * timeshift start to now. Example: timeshift start now minus 120 000, player at 100 000, delta
     * 30 000. The target of 130 000 is past 120 000, so with timeshift available the seek goes to
     * 120 000; without it the view shows INVALID_SEEK_VALUE.
     */
    private void seekWithinLive(final long seconds) {
        final PlayerView view = getView();
        if (view == null) {
            return;
        }
        final long timeshiftPosition = getStreamSettings().getTimeshiftPosition();
        final long elapsedTime = player.getCurrentPosition();
        final long remainingTime = clock.nowMillis() - timeshiftPosition;
        final long effectiveRemainingTime = elapsedTime + seconds;
        final boolean isElapsedPastEnd = effectiveRemainingTime > remainingTime;

        if (getStreamSettings().isTimeshiftAvailable()) {
            long eventualElapsed = effectiveRemainingTime;
            if (isElapsedPastEnd) {
                eventualElapsed = remainingTime;
            }
            player.seekTo(eventualElapsed);
        } else {
            if (isElapsedPastEnd) {
                view.showError(AdEvent2.INVALID_SEEK_VALUE);
            } else {
                // Without timeshift, an in-range target does not seek the player; it asks the view
                // to show the timeshift start overlay instead.
                showSeekOverlay(seconds);
            }
        }
    }

    /**
     * Only the controls state changes here; the player itself is not touched.
     */
    private void setPlayingState(final boolean playing) {
        controlsState.setPlaying(playing);
    }

    private void notifyRecordingChanged(final Boolean recording,
                                        final PauseAd pauseAd,
                                        final String channelCid,
                                        final Long id,
                                        final Long start) {
        // The UI is refreshed even when the flag is false; only the dialog depends on it.
        updateUi();
        if (recording) {
            showRecordingDialog(pauseAd, channelCid, id, start);
        }
    }

    private void startProgressTimer() {

        // Repeated setView calls would otherwise leave several one-second tasks running.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // The timer comes from the program repository, not from new Timer, so the repository
        // decides how it runs.
        progressTimer = timerFactory.createTimer(true);
        final TimerTask progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it only reads state here and posts the actual check
                // to uiHandler. Only live streams and timeshift ranges with timeshift available
                // are checked.
                final ProgramBaseInfo progamInfo = getProgramOf(AbstractPlayerControlsPresenter.this);
                if (progamInfo == null) {
                    return;
                }
                final BasePlayable stream = getCurrentStream();
                if (stream != null && ((stream instanceof TimeshiftRange && getStreamSettings().isTimeshiftAvailable())
                        || stream instanceof LivePlaybackInfo)) {
                    getHandler(AbstractPlayerControlsPresenter.this).post(() -> checkProgress(progamInfo));
                }
            }

            // Compares the program-relative position with the program length. Example: live
            // program of 3 600 000 ms, now 3 600 500 ms after its start, so the next program is
            // loaded. A negative position, for example a timeshift before the program start, loads
            // the previous one. The invalid-program sentinel is skipped.
            private void checkProgress(final ProgramBaseInfo info) {
                if (PowerGuide.INVALID_PROGRAM_INFO.equals(info)) {
                    return;
                }
                final long time = getCurrentPositionMillis();
                if (time >= info.getDurationInMillis()) {
                    loadNextProgram();
                } else if (time < 0) {
                    loadPreviousProgram();
                }
            }
        };
        // First run immediately, then every 1 000 ms at a fixed rate.
        progressTimer.scheduleAtFixedRate(progressTimerTask, 0, 1000);
    }

    private void stopProgressTimer() {
        progressTimer.cancel();
    }

    /**
     * Scales the interval by the padded length. Example: pre 60 000, duration 3 600 000, post 120
     * 000 give a total of 3 780 000; an interval of 250 gives 250 × 3 780 000 / 1000 = 945 000 ms.
     * The int is promoted to long before multiplying. Without a stream the paddings count as 0.
     */
    private long toSeekMillis(final int seconds) {
        final BasePlayable playable = getCurrentStream();
        final StreamInfo streamInfo = playable != null ? playable.getStreamInfo() : null;
        final long paddingPreMillis = streamInfo != null ? streamInfo.getPaddingInfo().getPre().getMillis() : 0;
        final long paddingPostMillis = streamInfo != null ? streamInfo.getPaddingInfo().getPost().getMillis() : 0;
        return (seconds) * (paddingPreMillis + getDurationMillis() + paddingPostMillis) / 1000;
    }

    /**
     * A timeshift range decides by its own timeshift settings; every other playable decides by its
     * stream info. The caller has already ruled out null.
     */
    private boolean isForwardSeekingAllowed2(final BasePlayable playable) {
        if (playable instanceof TimeshiftRange) {
            return ((TimeshiftRange) playable).getTimeshiftSettings().isEnabled();
        }
        final StreamInfo streamInfo = playable.getStreamInfo();
        return streamInfo.isForwardSeekingAllowed();
    }

    /**
     * Does nothing when timeshift is unavailable, so seekBy on a timeshift range then has no
     * effect at all.
     */
    private void seekLiveBy(final int seconds) {
        if (getStreamSettings().isTimeshiftAvailable()) {
            final long eventualCurrentStreamPosition = computeLiveSeekPosition(seconds);
            getPlayer().seekTo(eventualCurrentStreamPosition);
        }
    }

    /**
     * The padded fraction becomes a wall-clock time by adding the program start, then a position
     * relative to the timeshift start, clamped between 0 and now. Example: program start T,
     * timeshift start T − 300 000, fraction 600 000, now T + 400 000. The stream time T + 600 000
     * is later than now, so the result is now minus timeshift start, 700 000, instead of 900 000.
     */
    private long computeLiveSeekPosition(final int seconds) {
        final long streamStartPosition = getStreamSettings().getTimeshiftPosition();
        final long flowPosition = clock.nowMillis();
        final long streamPosition = toSeekMillis(seconds) + getProgramInfo().getStartInMillis();

        long eventualCurrentStreamPosition = streamPosition - streamStartPosition;

        if (streamPosition < streamStartPosition) {
            eventualCurrentStreamPosition = 0;
        } else if (streamPosition > flowPosition) {
            eventualCurrentStreamPosition = flowPosition - streamStartPosition;
        }
        return eventualCurrentStreamPosition;
    }

    /**
     * The target is expressed as a percentage on a 0–100 scale of the player duration and compared
     * with the recording's progress fraction. Example: duration 1 000 000, position 200 000, skip
     * 100 000 give 30.0, and the method is true only if the fraction exceeds 30. With a zero
     * duration the float division gives infinity, or NaN at zero elapsed, so the check returns
     * false.
     */
    private boolean isFastForwardBeyondEnd(final LocalRecordingPlaybackInfo recordingInfo,
                                           final long skipElapsedMillis) {
        final long recordingDuration = player.getDuration();
        final long forwardElapsedTime = player.getCurrentPosition() + skipElapsedMillis;
        final float percentage = calculatePercentage(recordingDuration, forwardElapsedTime);
        return recordingInfo.getProgressFraction() > percentage;
    }

    /**
     * Catchup positions start at 0 and must stay at least 60 s behind live, with the pre-padding
     * taken into account. Example: start now − 1 800 000, pre 60 000, position 2 000 000. Start +
     * 1 940 000 is past now − 60 000, so the position becomes now − 60 000 + 60 000 − start = 1
     * 800 000. A start of −1 skips this clamp.
     */
    private Progress buildCatchupStream(final long position) {
        long newPosition = position >= 0 ? position : 0;
        final long minStreamDistanceToLive = 60000L;
        final long liveStartWindow = clock.nowMillis() - minStreamDistanceToLive;
        final StreamInfo streamInfo = getCurrentStream().getStreamInfo();
        final long paddingAtLeft = streamInfo.getPaddingInfo().getPre().getMillis();
        final long paddingAtRight = streamInfo.getPaddingInfo().getPost().getMillis();

        if (programInfo.getStartInMillis() != -1 && ((programInfo.getStartInMillis() + (newPosition - paddingAtLeft)) > liveStartWindow)) {
            newPosition = liveStartWindow + paddingAtLeft - programInfo.getStartInMillis();
        }

        // Second clamp: never past the program length plus both paddings, for example 3 600 000 +
        // 60 000 + 120 000 = 3 780 000.
        final long progressMax = programInfo.getDurationInMillis() + paddingAtLeft + paddingAtRight;
        if (newPosition > progressMax) {
            newPosition = progressMax;
        }

        final int primaryProgressInMillis;
        // With timeshifting and a player, the primary progress marks the live-minus-60-s edge in
        // the same program-relative terms; otherwise it is 0.
        if (controlsState.isTimeshiftingEnabled() && player != null) {
            primaryProgressInMillis = (int) (liveStartWindow + paddingAtLeft - programInfo.getStartInMillis());
        } else {
            primaryProgressInMillis = 0;
        }

        return new Progress(programInfo.getStartInMillis(), getDurationMillis(), newPosition, primaryProgressInMillis, paddingAtLeft, paddingAtRight, 0);
    }

    /**
     * A live offset cannot pass the present. Example: start now − 900 000, offset 1 000 000,
     * clamped to 900 000. The clamped offset is both the elapsed and the primary progress.
     */
    private Progress buildLiveStream(final long offset) {
        long newOffset = offset;
        final long currentInstant = clock.nowMillis();
        if (programInfo.getStartInMillis() + offset > currentInstant) {
            newOffset = currentInstant - programInfo.getStartInMillis();
        }

        final long primaryProgressInMillis = newOffset;
        return new Progress(programInfo.getStartInMillis(), getDurationMillis(), newOffset, primaryProgressInMillis, getCurrentStream().getStreamInfo().getPaddingInfo().getPre().getMillis(), getCurrentStream().getStreamInfo().getPaddingInfo().getPost().getMillis(), 0);
    }

    private Progress buildVodStream(final long position) {

        final BasePlayable playable = getCurrentStream();
        final StreamInfo streamInfo = getCurrentStream().getStreamInfo();

        final long duration;
        // VOD playbacks use the player's duration; other timeshift-enabled streams use the program
        // duration.
        if (playable instanceof VodPlaybackState) {
            duration = getPlayer().getDuration();
        } else {
            duration = programInfo.getDurationInMillis();
        }

        final long paddingAtLeft = streamInfo.getPaddingInfo().getPre().getMillis();
        final long paddingAtRight = streamInfo.getPaddingInfo().getPost().getMillis();

        final long progressMax = duration + paddingAtLeft + paddingAtRight;
        final long seekTo;
        // Only the upper bound is clamped here; seekToPosition has already rejected negative
        // positions.
        if (position > progressMax) {
            seekTo = progressMax;
        } else {
            seekTo = position;
        }

        final int primaryProgressInMillis;
        // The primary progress never trails the buffered position: max(target, buffered).
        // seekToPosition returns it to callers as the seek target.
        if (controlsState.isTimeshiftingEnabled() && player != null) {
            primaryProgressInMillis = Math.max((int) seekTo, (int) player.getBufferedPosition());
        } else {
            primaryProgressInMillis = 0;
        }
        // VOD progress is not anchored to wall-clock time, so the start passed is 0.
        return new Progress(0, getDurationMillis(), seekTo, primaryProgressInMillis, paddingAtLeft, paddingAtRight, 0);
    }

    /**
     * Offset from program start to now minus 60 s, and minus timeProvider's start as well when
     * asked. Example: program started 1 200 000 ms ago and the window start is 30 000. With the
     * window it gives 1 200 000 − 90 000 = 1 110 000. It turns negative in the first 60 s of a
     * program, or 60 s plus the window, and seekToProgramStart then shows INVALID_SEEK_VALUE.
     */
    protected long calculateLiveOffsetMillis(final boolean addWindowSize) {
        final long now = clock.nowMillis();
        final long programStart = programInfo.getStartInMillis();
        long offset = now - programStart;

        final long timeShiftWindowStart = timeProvider.getStart();
        final long padding = 60000L + (addWindowSize ? timeShiftWindowStart : 0);
        offset -= padding;

        return offset;
    }

    /**
     * Result is on a 0–100 scale, not 0–1.
     */
    private float calculatePercentage(final long duration, final long elapsed) {
        return (float) (elapsed * 100.0 / duration);
    }

    /**
     * Branches on isMuted2. When it is false, the recording state is updated with FALSE and
     * playback starts; otherwise with TRUE and the player is paused. The recording update comes
     * first so a pause ad can be shown before the state changes. Returns false without a view or
     * player.
     */
    public boolean togglePlayPause() {
        if (getView() != null && player != null) {
            if (!player.isMuted2()) {
                updateRecordingState(Boolean.FALSE);
                return playFromStart();
            }
            updateRecordingState(Boolean.TRUE);
            return pausePlayer();
        }
        return false;
    }

    /**
     * Marks the controls as not playing, seeks by thousandths of the padded length, then restarts
     * the refresh timer. startRefreshTimer applies its own guards.
     */
    public void fastSeekBy(final int seconds) {
        setPlayingState(false);
        seekBy(seconds);
        startRefreshTimer();
    }

    @Override
    public boolean isBusy() {
        // When busy, seekBy still redraws the progress but skips the actual seek.
        return controlsState.isBusy();
    }

    /**
     * Only the progress shown in the view moves; seekToPosition does not touch the player.
     */
    public void seekToSeconds(final int seconds) {
        seekToPosition(toSeekMillis(seconds));
    }

    public boolean fastForward(final long forwardDelta) {
        final BasePlayable playable = getCurrentStream();

        if (playable != null) {
            // Returns true after showing the controls, so the key press counts as handled even
            // though no seek happens.
            if (!isForwardSeekingAllowed2(playable)) {
                showControlsTemporarily();
                return true;
            }
        } else {
            return false;
        }

        if (getView() == null || player == null) {
            return false;
        }

        // Live streams never fast-forward. A local recording may do so only when
        // isFastForwardBeyondEnd returns true; otherwise the same FASTFORWARD_ON_LIVE error is
        // shown.
        if (playable instanceof LivePlaybackInfo) {
            getView().showError(AdEvent2.FASTFORWARD_ON_LIVE);
            return false;
        } else if (playable instanceof LocalRecordingPlaybackInfo) {
            if (!isFastForwardBeyondEnd((LocalRecordingPlaybackInfo) playable, forwardDelta)) {
                getView().showError(AdEvent2.FASTFORWARD_ON_LIVE);
                return false;
            }
        }

        // Timeshift ranges clamp against the live edge themselves; other streams must be seekable.
        if (playable instanceof TimeshiftRange) {
            seekWithinLive(forwardDelta);
        } else {
            if (!player.isSeekable()) {
                return false;
            }

            final long eventualPlayerPosition = player.getCurrentPosition() + forwardDelta;
            // The target is run through seekToPosition, which clamps it per stream kind and
            // returns −1 when the seek is impossible.
            final long position = seekToPosition(eventualPlayerPosition);
            if (position == -1) {
                return false;
            }
            // With ads enabled, the ad break manager takes over the seek, flagged as forward, so a
            // break can play first.
            if (playable.getAdsEnabled()) {
                playerBridge.startAdBreak(position, false, false);
            } else {
                player.seekTo(position);
            }
        }
        onSeekCompleted();
        return true;
    }

    public boolean rewindToStart() {
        // The window start from timeProvider serves as the rewind delta; rewind rejects values of
        // 0 or less.
        return rewind(timeProvider.getStart());
    }

    public void pausePlayback() {
        // Sets the controls' playing flag to true; the player is not paused here.
        setPlayingState(true);
    }

    public boolean pausePlayer() {
        final PlayerView view = getView();
        if (view == null || player == null) {
            return false; // boolean consumed
        }

        final BasePlayable currentStream = getCurrentStream();

        // A started live stream pauses through the view. An unstarted one pauses only by
        // restarting the program from its start offset, which requires the program to be
        // recordable and the stream restartable; otherwise the call is not consumed.
        if (currentStream instanceof LivePlaybackInfo) {
            if (currentStream.getStarted()) {
                view.onLivePause();
                return true; // boolean consumed
            }

            if (!(isCurrentProgramRecorded() && ((LivePlaybackInfo) currentStream).getRestartable())) {
                return false; // boolean consumed
            }
            seekToProgramStart(false);
        } else {
            // Non-live streams pause directly on the player.
            player.pause();

        }

        return true;
    }

    void cancelHideTimer() {
        // After this the hide timer cannot schedule again until showControlsTemporarily creates a
        // new one.
        hideTimer.cancel();
    }

    protected void loadPreviousProgram() {
        // Accepts ProgramInfo and its subclasses; placeholders and other ProgramBaseInfo types
        // stop here.
        if (!(programInfo instanceof ProgramInfo)) {
            return;
        }
        if (programSubscription != null) {
            programSubscription.dispose();
        }

        // Requests the program at the current program's start on this channel. The work runs on
        // the work scheduler and the result is delivered on the single scheduler to
        // setProgramInfo, which ignores a result equal to the current program.
        programSubscription = epgRepository
                .getProgramInfoAt(programInfo.getCid(), programInfo.getStartInMillis())
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::setProgramInfo,
                        AbstractPlayerControlsPresenter::handleProgramError);
    }

    public boolean playFromStart() {
        final PlayerView view = getView();
        if (view != null) {
            if (player != null && !player.isMuted2()) {
                // A timeshift playback without timeshift available is not resumed on the player.
                // The view is asked to show the timeshift start with 25 000 and the edge-check
                // delay in whole seconds; for example 12 500 ms becomes 12, since long division
                // truncates. That request needs a known channel.
                if (getCurrentStream() instanceof TimeshiftPlaybackInfo && !getStreamSettings().isTimeshiftAvailable()) {
                    final ChannelData channel = getChannel();
                    if (channel != null) {
                        view.showTimeshiftStart(channel.getCid(), getTrackingObject(),
                                25000L, (int) (getStreamSettings().getPlayerSettings().getEdgeCheckDelayMillis() / 1000L), true);
                        return true; // boolean consumed
                    }
                    return false; // boolean consumed
                }
                player.play();
                return true;
            }
        }
        return false;
    }

    protected void loadNextProgram() {
        // Asks the EPG for the channel's current show, not for the program after the old one;
        // without a channel nothing is loaded.
        final ChannelData currentChannel = getChannel();
        if (currentChannel == null) {
            return;
        }

        if (programSubscription != null) {
            programSubscription.dispose();
        }

        programSubscription = epgRepository
                .getCurrentShowForChannel(currentChannel.getCid())
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::setProgramInfo,
                        AbstractPlayerControlsPresenter::handleNextProgramError);
    }

    protected void showSeekOverlay(final long position) {
        final PlayerView view = getView();
        final ChannelData channel = getChannel();
        if (view != null && channel != null) {
            // Adds 25 000 to the given value and passes −1 where playFromStart passes the
            // edge-check delay in seconds.
            view.showTimeshiftStart(channel.getCid(), getTrackingObject(), 25_000 + position, -1, true);
        }
    }

    protected void seekToProgramStart(final boolean rewind) {
        final PlayerView view = getView();
        if (view == null) {
            return;
        }
        final ChannelData channel = getChannel();
        // A start of −1 means the program start is unknown, and no offset can be computed from it.
        if (programInfo != null && programInfo.getStartInMillis() != -1 && channel != null) {
            final long offsetMillis = calculateLiveOffsetMillis(rewind);

            if (offsetMillis >= 0) {
                // The cast needs a ProgramInfo. Both callers reach this only after
                // isCurrentProgramRecorded, which checks that exact class.
                final ProgramInfo shallowProgram = (ProgramInfo) this.programInfo;

                view.playProgram(shallowProgram, getTrackingObject(), offsetMillis, rewind);
            } else {
                view.showError(AdEvent2.INVALID_SEEK_VALUE);
            }
        }
    }

    public boolean rewind(final long rewindDelta) {
        // Zero and negative deltas are rejected before any state is read.
        if (rewindDelta <= 0) {
            return false;
        }

        if (getView() == null || player == null) {
            return false;
        }

        final BasePlayable currentStream = getCurrentStream();

        if (currentStream instanceof TimeshiftRange) {
            // Timeshift ranges rewind on the player, clamped at 0, and return without calling
            // onSeekCompleted.
            rewindTimeshift(rewindDelta);
            return true;
        }
        if (currentStream instanceof LivePlaybackInfo) {
            // Live programs rewind by restarting the recorded program. The offset then also
            // subtracts the window start, see calculateLiveOffsetMillis.
            if (isCurrentProgramRecorded()) {
                seekToProgramStart(true);
            } else {
                getView().showError(AdEvent2.REWIND_NOT_ALLOWED);
                return false;
            }
        } else {
            // Other streams cannot rewind past position 0. Example: at 20 000 ms a delta of 30 000
            // is refused with INVALID_SEEK_VALUE.
            if (rewindDelta > player.getCurrentPosition()) {
                getView().showError(AdEvent2.INVALID_SEEK_VALUE);
                return false;
            }
            seekTimeshift(rewindDelta);
        }
        onSeekCompleted();
        return true;
    }

    protected boolean isCurrentProgramRecorded() {
        // Compares the exact class, so subclasses of ProgramInfo count as not recorded, unlike the
        // instanceof check in loadPreviousProgram.
        if (programInfo == null || programInfo.getClass() != ProgramInfo.class) {
            return false;
        }

        final ChannelData channel = getChannel();
        if (channel == null) {
            return false;
        }
        final ProgramInfo currentProgram = (ProgramInfo) programInfo;
        return recorder.isRecordable(channel, currentProgram);
    }

    protected void rewindTimeshift(final long rewindDelta) {
        // Clamps at the start of the buffer. Example: position 20 000, delta 30 000, seek to 0.
        long eventualPosition = player.getCurrentPosition() - rewindDelta;
        if (eventualPosition < 0) {
            eventualPosition = 0;
        }
        player.seekTo(eventualPosition);
    }

    public void updateRecordingState(final Boolean recording) {
        // Only ad-enabled playables with a ready player can show a pause ad.
        final BasePlayable playable = getCurrentStream();
        if (playable == null || !playable.getAdsEnabled()) {
            return;
        }

        if (!isPlayerReady()) {
            return;
        }

        final ProgramBaseInfo program = getProgramInfo();
        final String channelCid;
        final Long id;
        final Long start;

        // Without a program, the dialog still opens but gets null channel, id and start.
        if (program != null) {
            channelCid = program.getCid();
            id = program.getProgramId();
            start = program.getStartInMillis();
        } else {
            channelCid = null;
            id = null;
            start = null;
        }

        // Replay, live and recording sources each expose the pause ad differently. A blank ad URL
        // skips the notification, and other playable kinds do nothing.
        if (playable instanceof ReplaySource) {
            final PauseAd pauseAd = ((ReplaySource) playable).getViewState().getPauseAd();
            if (entitlementChecker.isBlank(pauseAd.getPauseAdUrl())) {
                return;
            }
            notifyRecordingChanged(recording, pauseAd, channelCid, id, start);
        } else if (playable instanceof LivePlaybackInfo) {
            final PauseAd pauseAd = ((LivePlaybackInfo) playable).getPauseAd();
            if (entitlementChecker.isBlank(pauseAd.getPauseAdUrl())) {
                return;
            }
            notifyRecordingChanged(recording, pauseAd, channelCid, id, start);
        } else if (playable instanceof RecordingSource) {
            final PauseAd pauseAd = ((RecordingSource) playable).getViewState().getPauseAd();
            if (entitlementChecker.isBlank(pauseAd.getPauseAdUrl())) {
                return;
            }
            notifyRecordingChanged(recording, pauseAd, channelCid, id, start);
        }
    }

    protected ChannelData getChannel() {
        return channel;
    }

    protected long getDurationMillis() {
        long duration = -1;
        if (programInfo != null) {
            duration = programInfo.getDurationInMillis();
        }

        // A positive program duration wins. Otherwise the player's duration is used, and with no
        // player −9223372036854775807 (Long.MIN_VALUE + 1). Callers such as seekBy treat any value
        // of 0 or less as an unknown duration.
        if (duration > 0) {
            return duration;
        }

        if (player != null) {
            return player.getDuration();
        } else {
            return -9223372036854775807L;
        }
    }

    protected void hideLoading() {
        final PlayerView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    void seekTimeshift(final long rewindDelta) {
        // Used by rewind for streams that are neither live nor timeshift ranges. The target goes
        // through seekToPosition like a forward seek, and ad-enabled streams hand it to the ad
        // break manager flagged as a rewind.
        final long eventualPosition = player.getCurrentPosition() - rewindDelta;
        final long position = seekToPosition(eventualPosition);
        if (position == -1) {
            return;
        }
        if (currentStream.getAdsEnabled()) {
            playerBridge.startAdBreak(position, true, false);
        } else {
            player.seekTo(position);
        }
    }

    protected long getPlayerDuration() {
        if (player != null) {
            return player.getDuration();
        } else {
            // Same value as getDurationMillis with no player; setAdCues treats it as no duration.
            return -9223372036854775807L;
        }
    }

    public void setChannel(final ChannelData channel) {
        // Only stores the channel; views are refreshed later, by setProgramInfo or
        // updateControlsState.
        this.channel = channel;
    }

    protected EpgRepository getEpgRepository() {
        return epgRepository;
    }

    protected Handler getUiHandler() {
        return uiHandler;
    }

    protected BasePlayable getCurrentStream() {
        return currentStream;
    }

    public void setPending(final boolean pending) {
        this.hasPendingState = pending;
    }

    public void setCurrentStream(final BasePlayable stream) {
        // Setting the same instance again is ignored, so there is no second subscription or timer
        // restart.
        if (currentStream == stream) {
            return;
        }

        currentStream = stream;
        // Reloading first subscribes to the new stream's program info and redraws the controls;
        // only then does the ad break manager receive the playable.
        reloadStream(false);
        playerBridge.setPlayable(stream);
    }

    public Player2 getPlayer() {
        return player;
    }

    public void setPlayer(final Player2 player) {
        // Only stores the player; the controls are not redrawn.
        this.player = player;
    }

    public void setProgramInfo(final ProgramBaseInfo event) {
        ProgramBaseInfo updatedProgram = event;
        // A null or invalid program is replaced by an empty program that carries the channel cid,
        // or "" without a channel. After the first call programInfo is therefore never null.
        if (updatedProgram == null || PowerGuide.INVALID_PROGRAM_INFO.equals(updatedProgram)) {
            final String cid = channel != null ? channel.getCid() : "";
            updatedProgram = ProgramInfo.emptyProgramInfoWithCid(cid);
        }
        // Equal programs are ignored, so repeated EPG results do not redraw the view.
        if (updatedProgram.equals(this.programInfo)) {
            return;
        }
        this.programInfo = updatedProgram;

        final PlayerView view = getView();
        if (view != null) {
            view.showProgramInfo(updatedProgram);
        }
        refreshStreamInfoView();
    }

    public void setStreamSettings(final PlaybackCapabilities streamSettings) {
        // Several seek paths read these capabilities without a null check, so they must be set
        // before seeks on timeshift or live streams.
        this.streamSettings = streamSettings;
    }

    protected void showControlsTemporarily() {
        // The old timer is cancelled and a new one created, because a cancelled Timer rejects new
        // tasks. The 3 000 ms countdown therefore restarts on every call.
        hideTimer.cancel();
        hideTimer = new Timer();

        final TimerTask hideControls = new TimerTask() {
            @Override
            public void run() {
                // Runs on the hide timer's thread, not through uiHandler.
                if (getView() != null) {
                    getView().hideControls();
                }
            }
        };
        hideTimer.schedule(hideControls, 3000);
        if (getView() != null) {
            getView().showControls();
        }
    }

    @Override
    public boolean canRefresh() {
        return controlsState.canRefresh();
    }

    protected boolean isControlsLocked() {
        // Any of dragging, a pending state or seeking locks the controls; updateControlsState
        // passes the result to the builder as isFocused.
        return controlsState.isDragging() || hasPendingState || controlsState.isSeeking();
    }

    @Override
    public void release() {
        // progressTimer is created only by startProgressTimer, so stopping it here relies on
        // setView having run.
        super.release();
        stopProgressTimer();
        cancelHideTimer();
        stopRefreshTimer();
        playerBridge.stopTimer();
        playerBridge.reset();
    }

    protected PlayerControlsStateFactory getControlsStateFactory() {
        return controlsStateBuilder;
    }

    protected void refreshStreamInfoView() {
        updateStreamInfoView(getChannel(), getProgramInfo());
    }

    protected void updateStreamInfoView(final ChannelData channel, final ProgramBaseInfo program) {
        if (getView() == null) {
            return;
        }

        // Without a program the view gets the empty stream info state. Otherwise the maximum seek
        // is passed only while seeking, else 0.
        if (program == null) {
            getView().setPlayerControlStreamInfoViewState(streamInfoBuilder.emptyStreamInfoViewState());
        } else {
            getView().setPlayerControlStreamInfoViewState(streamInfoBuilder.buildStreamInfoViewState(channel, program, channelInfo, controlsState.isInactive(), controlsState.isTimeshiftingEnabled(), null, null, false, getSeekIntervalSeconds(), controlsState.isSeeking() ? getMaxSeekMillis() : 0));
        }
    }

    public ProgramBaseInfo getProgramInfo() {
        return programInfo;
    }

    protected void updateProgress(final ViewProgress viewProgress) {
        final PlayerView view = getView();
        // seekToPosition passes null on every failure path, so a failed seek leaves the view's
        // progress unchanged.
        if (view == null || viewProgress == null) {
            return;
        }

        view.setProgress(viewProgress);
    }

    public ProgramAvailabilityChecker getRecorder() {
        return recorder;
    }

    public void resetPlayerState() {
        // Ends any running ad break in the ad break manager.
        playerBridge.endAdBreak();
    }

    public void updateAdCuesFor(final BasePlayable stream) {
        if (stream == null) {
            return;
        }

        final boolean hasAdCues = hasAdCues(stream);
        final boolean adCuesEnabled = stream.getAdsEnabled();
        // Ad markers need both ads enabled and a non-empty schedule. Otherwise an empty list is
        // sent so old markers are cleared, provided setAdCues can reach the view.
        if (adCuesEnabled && hasAdCues) {
            final List<AdBreak> adCues = adBreakHelper.getAdBreakRanges(stream);
            setAdCues(adCues);
        } else {
            setAdCues(Collections.emptyList());
        }
    }

    public long getCurrentPositionMillis() {
        final BasePlayable stream = getCurrentStream();
        // Positions are relative to the program start. For a timeshift range this is the timeshift
        // start minus the program start, plus the player offset when timeshift is available.
        // Example: the timeshift began 600 000 ms after the program started and the player is at
        // 30 000, giving 630 000.
        if (player != null && stream instanceof TimeshiftRange && programInfo != null) {

            long offset = 0;
            if (getStreamSettings().isTimeshiftAvailable()) {
                offset = player.getCurrentPosition();
            }

            return getStreamSettings().getTimeshiftPosition() - programInfo.getStartInMillis() + offset;
        } else if (stream instanceof LivePlaybackInfo
                && programInfo != null
                && programInfo.getStartInMillis() != -1) {
            // Live position is wall-clock time since the program start, independent of the player.
            return clock.nowMillis() - programInfo.getStartInMillis();
        } else if (player != null) {
            return player.getCurrentPosition();
        } else {
            // −1 signals that no player is set; seekToPosition rejects negative positions.
            return -1;
        }
    }

    protected abstract int getSeekIntervalSeconds();

    protected abstract int getMaxSeekMillis();

    protected long seekToPosition(final long position) {
        if (getView() == null) {
            updateProgress(null);
            return -1;
        }

        // Every failure clears nothing and returns −1, which fastForward, seekTimeshift and seekBy
        // check for.
        if (player == null || position < 0 || programInfo == null || getCurrentStream() == null) {
            updateProgress(null);
            return -1;
        }

        final BasePlayable stream = getCurrentStream();

        // A stream without timeshift needs a known positive program start to place the position.
        if (stream == null || (!stream.isTimeshiftEnabled() && programInfo.getStartInMillis() <= 0)) {
            updateProgress(null);
            return -1;
        }

        final Progress progress;
        // Live streams, timeshift ranges and timeshift-enabled streams each get their own builder;
        // the rest are treated as catchup. For timeshift ranges the edge-check delay serves as the
        // window.
        if (stream instanceof LivePlaybackInfo) {
            progress = buildLiveStream(position);
        } else if (stream instanceof TimeshiftRange) {
            progress = buildTimeshiftStream(position, ((TimeshiftRange) stream).getTimeshiftSettings().getEdgeCheckDelayMillis());
        } else {
            if (stream.isTimeshiftEnabled()) {
                progress = buildVodStream(position);
            } else {
                progress = buildCatchupStream(position);
            }
        }

        updateProgress(new ViewProgress(
                progress.getElapsedTime(),
                progress.getRemainingTime(),
                progress.getPrimaryProgress(),
                progress.getSecondaryProgress(),
                progress.getTimeshiftProgress()
        ));
        // The primary progress is returned as the position callers seek to, so the builders'
        // clamps and the max with the buffered position decide the actual seek.
        return progress.getPrimaryProgressInMillis();
    }

    protected PlaybackCapabilities getStreamSettings() {
        return streamSettings;
    }

    protected void setAdCues(final List<AdBreak> adBreaks) {
        final PlayerView view = getView();
        if (view == null) {
            return;
        }
        // The long division truncates before the float conversion. For example, 5 400 500 ms
        // becomes 5 400 s.
        final float durationSeconds = getPlayerDuration() / 1000L;
        if (durationSeconds <= 0) {
            return;
        }

        final List<AdBreakInMinutes> adBreakRanges = new ArrayList<>();
        // Each break becomes a fraction of the duration, not minutes. Example: 1 350 s to 1 440 s
        // out of 5 400 s gives 0.25 to about 0.267. With an unknown duration the view keeps
        // whatever cues it had.
        for (AdBreak ad : adBreaks) {
            adBreakRanges.add(new AdBreakInMinutes(ad.getStartInSeconds() / durationSeconds, ad.getEndInSeconds() / durationSeconds));
        }
        view.setAdCues(adBreakRanges);
    }

    public void refreshControls() {
        updateControlsState();
    }

    @Override
    public void refresh() {
        // Called by the refresh task. It recomputes the shown progress from the current position
        // and does not move the player.
        final long position = getCurrentPositionMillis();
        seekToPosition(position);
    }

    public boolean hasAdCues(final BasePlayable stream) {
        // Only replay and recording sources carry an ad schedule; every other playable reports no
        // cues.
        if (stream instanceof ReplaySource) {
            final ReplaySource replaySource = (ReplaySource) stream;
            return !replaySource.getStreamInfo().getScheduleList().isEmpty();
        } else if (stream instanceof RecordingSource) {
            final RecordingSource recordingSource = (RecordingSource) stream;
            return !recordingSource.getStreamInfo().getScheduleList().isEmpty();
        }
        return false;
    }

    public void onRecordingReady(final PauseAd pauseAd) {
        final ProgramBaseInfo program = getProgramInfo();
        // Reads the program before the buffering check, so programInfo must already be set.
        final String channelCid = program.getCid();
        final Long id = program.getProgramId();

        // Notifies only while the player reports buffering, and always with TRUE, so the recording
        // dialog opens.
        if (!getPlayer().isBuffering()) {
            return;
        }

        final Long start = program.getStartInMillis();
        notifyRecordingChanged(Boolean.TRUE, pauseAd, channelCid, id, start);
    }

    /**
     * Seeks to a position given in thousandths of the whole stream length, paddings included.
     */
    void seekBy(final int interval) {
        // An unknown duration of 0 or less makes the thousandths meaningless.
        if (getDurationMillis() <= 0) {
            return;
        }

        final BasePlayable playable = getCurrentStream();

        if (playable == null) {
            return;
        }

        if (playable instanceof TimeshiftRange) {
            // Timeshift ranges convert the fraction through wall-clock time instead of the player
            // position.
            seekLiveBy(interval);
            return;
        }

        final long eventualPlayerPosition = toSeekMillis(interval);
        final long position = seekToPosition(eventualPlayerPosition);
        // The progress view has already moved; a busy state only prevents the seek itself.
        if (isBusy() || position == -1) {
            return;
        }

        final PlayerView view = getView();
        if (view == null) {
            return;
        }

        // The forward check compares with the raw player position, not the program-relative one.
        if (!playable.getStreamInfo().isForwardSeekingAllowed() && position > getPlayer().getCurrentPosition()) {
            view.showError(AdEvent2.FASTFORWARD_NOT_ALLOWED);
            return;
        }

        final boolean isRewind = position < getPlayer().getCurrentPosition();
        // The seek strategy can veto the request with an error shown on the view.
        final Gt12ErrorHandler.Result seekError = seekStrategy.check(new Gt12ErrorHandler.SeekRequest(playable, isRewind, false));

        if (seekError instanceof Gt12ErrorHandler.Result.Failure) {
            final Gt12ErrorHandler.Result.Failure displayError = (Gt12ErrorHandler.Result.Failure) seekError;
            view.showError(displayError.getError());
            return;
        }

        // On a recordable live program, a target more than 60 s behind the live position restarts
        // the program at that offset through the view. Example: live position 1 200 000, target
        // 900 000, which is below 1 140 000, so the program plays from 900 000.
        if (playable instanceof LivePlaybackInfo
                && position >= 0
                && isCurrentProgramRecorded()
                && position < getCurrentPositionMillis() - 60000) {

            final ProgramInfo shallowProgramInfo = (ProgramInfo) programInfo;
            view.playProgram(shallowProgramInfo, getTrackingObject(), position, true);
            return;
        }

        // With ads enabled, the ad break manager performs the seek, possibly after a break.
        if (playable.getAdsEnabled()) {
            playerBridge.startAdBreak(position, isRewind, false);
            return;
        }
        getPlayer().seekTo(position);
    }

    public void updateControlsState() {
        final PlayerView view = getView();
        if (view == null) {
            return;
        }

        final BasePlayable stream = getCurrentStream();
        // Ad cues are refreshed before the view state is built.
        updateAdCuesFor(stream);

        final ProgramBaseInfo program = getProgramInfo();
        final ChannelData channel = getChannel();
        final Player2 player = getPlayer();
        final PlaybackCapabilities streamSettings = getStreamSettings();
        final boolean isFocused = isControlsLocked();
        final boolean isTimeshiftingEnabled = controlsState.isTimeshiftingEnabled();
        // The loading flag of the controls state is what the builder receives as its isLive
        // argument.
        final boolean isLive = controlsState.isLoading();
        final boolean isInactive = controlsState.isInactive();

        final PlayerControlsViewState viewState = controlsStateBuilder.buildControlsState(stream, program, player, channel, streamSettings, isFocused, isTimeshiftingEnabled, isLive, isInactive);

        // The state is stored before it is pushed, so the stored copy matches what the view shows.
        controlsState.setViewState(viewState);
        view.setPlayerControlsViewState(viewState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are handled in release; here only the pending program load is dropped.
        if (programSubscription != null) {
            programSubscription.dispose();
        }
    }

    protected void subscribeToStream(final BasePlayable currentStream) {
        if (currentStream == null) {
            return;
        }

        if (programSubscription != null) {
            programSubscription.dispose();
        }

        // The playable decides how its own program info is loaded from the repository; scheduling
        // and delivery follow the other loaders.
        programSubscription = currentStream.loadProgramInfo(epgRepository)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::setProgramInfo,
                        AbstractPlayerControlsPresenter::handleStreamError);
    }

    @Override
    public void setView(final View playerView) {
        super.setView(playerView);
        // Each call restarts the one-second progress checks and the ad break manager's timer.
        startProgressTimer();
        playerBridge.startTimer();
    }

    public void lockControls() {
        controlsState.setLocked(true);
    }

    protected void startRefreshTimer() {
        // Without a program, with inactive controls or with no player, no refresh runs.
        if (programInfo == null
                || controlsState.isInactive()
                || this.player == null) {
            return;
        }
        stopRefreshTimer();

        BasePlayable currentStream = getCurrentStream();
        // The refresh task runs while isMuted2 is true or for live and timeshift streams. It fires
        // after 1 000 ms and then every 1 000 ms on a fresh non-daemon timer.
        if ((player != null && player.isMuted2())
                || (currentStream instanceof LivePlaybackInfo)
                || (currentStream instanceof TimeshiftRange)) {
            if (currentStream == null) {
                return;
            }

            final ListenerRefreshTask listenerRefreshTask = new ListenerRefreshTask(this, uiHandler);
            refreshTimer = new Timer(false);
            refreshTimer.scheduleAtFixedRate(listenerRefreshTask, 1000, 1000);
        }
    }

    // RecordingButtonView

    @Override
    public void setRecordingButtonActivated(final boolean isActive) {
        // Each recording-button call is forwarded only while a view is attached.
        final PlayerView view = getView();
        if (view != null) {
            view.setRecordingButtonActivated(isActive);
        }
    }

    @Override
    public void setRecordingButtonIconFont(final int iconFont) {
        final PlayerView view = getView();
        if (view != null) {
            view.setRecordingButtonIconFont(iconFont);
        }
    }

    @Override
    public void setRecordingButtonVisibility(final int visibility) {
        final PlayerView view = getView();
        if (view != null) {
            view.setRecordingButtonVisibility(visibility);
        }
    }

    @Override
    public void hideRecordingButton() {
        final PlayerView view = getView();
        if (view != null) {
            view.hideRecordingButton();
        }
    }

    public void stopRefreshTimer() {
        // Cancelling is final for this Timer; startRefreshTimer creates the next one.
        refreshTimer.cancel();
    }

    protected void reloadStream(final boolean reset) {
        // Restricted streams are reported to the view, but loading continues.
        if (currentStream != null && currentStream.getRestricted() && getView() != null) {
            getView().onRestrictedStream();
        }

        controlsState.setLoading(false);

        // Only a non-reset reload fetches program info again; controls and the refresh timer are
        // updated in both cases.
        if (!reset) {
            subscribeToStream(currentStream);
        }

        updateControlsState();
        startRefreshTimer();
    }

    public boolean fastForwardDefault() {
        // The window end from timeProvider serves as the default forward delta.
        final long forwardDelta = timeProvider.getEnd();
        return fastForward(forwardDelta);
    }

    public final void tickPosition(final boolean forceRefresh) {
        // The flag is passed straight to the subclass; MessageHandler always sends false.
        setPlayerPlaying(forceRefresh);
    }

    public abstract void onLiveStarted();

    protected abstract int getInfoBackgroundColor();

    protected abstract int getBackgroundOverlayRes();

    /**
     * Whether the live stream may be paused: only while it can be played back shifted in time.
     */
    protected boolean isPlaybackAllowed() {
        final PlaybackCapabilities streamSettings = getStreamSettings();
        // Missing settings count as not allowed.
        return streamSettings != null && streamSettings.isTimeshiftAvailable();
    }

    protected void resumePlayback(final boolean refreshControls) {
        if (player == null) {
            return;
        }
        // After play, onPlayerResumed sets the playing flag and restarts the refresh timer; the
        // controls are redrawn only on request.
        player.play();
        onPlayerResumed();
        if (refreshControls) {
            updateControlsState();
        }
    }

    protected void onPlayerPaused() {
        // Stopping the refresh timer keeps paused playback from repositioning the progress view.
        setPlayingState(false);
        stopRefreshTimer();
    }

    protected void onPlayerResumed() {
        setPlayingState(true);
        startRefreshTimer();
    }

    /**
     * Static accessors give the nested and anonymous classes access to private fields.
     */
    static Handler getHandler(final AbstractPlayerControlsPresenter p) {
        return p.uiHandler;
    }

    static Player2 getPlayerOf(final AbstractPlayerControlsPresenter p) {
        return p.player;
    }

    static ProgramBaseInfo getProgramOf(final AbstractPlayerControlsPresenter p) {
        return p.programInfo;
    }

    /**
     * Drops messages once the presenter has been collected or has no player, and only message code
     * 1 triggers a position tick.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<AbstractPlayerControlsPresenter> playerRef;

        MessageHandler(final AbstractPlayerControlsPresenter presenter) {
            this.playerRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(final Message msg) {
            final AbstractPlayerControlsPresenter presenter = playerRef.get();
            if (presenter == null) {
                return;
            }
            if (getPlayerOf(presenter) == null) {
                return;
            }
            if (msg.what == 1) {
                presenter.tickPosition(false);
            }
        }
    }
}
