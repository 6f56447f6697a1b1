/*
 * Turns a watch intent into the current playable, keeps it, and tells the rest of the app when it
 * changes. watch() runs the intent's Single, reports tracking on each attempt, and on success runs
 * onPlayableReady, which sets the timeshift state and stores the playable. Errors with code 3 go
 * through errorHandler and are retried after a fixed delay, with an app restart on the fifth such
 * error; other errors are mapped to a ZapiException that carries the intent. Each setPlayable
 * pushes the value to a replaying subject and to the timeshift settings store, then posts a
 * stopped callback to the main thread. loadTimeshift registers timeshift for a live playable and
 * swaps in a timeshift source built from it.
 */
package com.lanvonex.core.service.retrofit;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import playback.PlaybackCapabilities;
import app.core.PlayerSettings;

import app.recording.settings.ChannelData;

import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.player.BasePlayable;
import com.lanvonex.core.player.StreamStartupTimeReporter;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.tracking.model.WatchTrackingData;
import com.lanvonex.network_util.exceptions.ZapiException;

import io.reactivex.disposables.Disposable;

import app.network.ZapiErrorMapper;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import logging.Logger;

import optional.Optional2;

import app.pin.Initial;
import app.pin.PinInputStateHolder;

import app.player.playback.LivePlaybackInfo;
import app.player.playback.TimeshiftPlaybackInfo;
import app.player.playback.TimeshiftSource;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import playback.WatchTrackingReporter;

import restart.AppRestarter;

import app.rx2.SchedulerProvider;

import org.reactivestreams.Publisher;

import playback.telemetry.TelemetryReporter;

import timeshift.TimeshiftRange;
import timeshift.TimeshiftSettings;

import timeshift.register.RegisterTimeshiftResponse;

import app.tracking.TrackingDispatcher;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public class WatchManager {

    private static final String TAG = "v";

    private final ChannelData.ChannelDataFactory sourceFactory;

    /**
     * Looked up by resolveSource with the playable's stream URL; while null or empty, the source
     * is built from the playable's channel instead.
     */
    @Nullable
    private Map<String, ChannelData> sourceByPlayableId;

    /**
     * Listener callbacks are posted here, so WatchListener methods run on the main thread whatever
     * thread changed the playable.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write lets listeners be added or removed while a notify loop is iterating; adding
     * the same listener twice keeps one entry.
     */
    private final Set<WatchListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Replays the latest playable to each new subscriber and starts as empty, so
     * getPlayableObservable never waits for the first watch.
     */
    private final BehaviorSubject<Optional2<BasePlayable>> playableSubject = BehaviorSubject.createDefault(Optional2.empty());

    /**
     * Holds only the most recent errorHandler subscription started by handleRetry; stop disposes
     * it.
     */
    @Nullable
    private Disposable retryDisposable = null;

    private final SessionRetrofitService zapiClient;
    private final TrackingDispatcher tracker;
    private final ZapiErrorHandler errorHandler;
    private final ZapiErrorMapper errorMapper;
    private final WatchTrackingReporter trackingHelper;
    private final TimeshiftSettings playableStore;
    private final PlaybackCapabilities timeshift;
    private final PinInputStateHolder uiUpdater;
    private final StreamStartupTimeReporter playbackTracker;
    private final TelemetryReporter playbackLogger;
    private final AppRestarter appRestarter;
    private TimeshiftSource.Factory watchDataFactory;

    /**
     * Returned by getStreamIndex only while the asked-about playable has the same stream URL as
     * the current one.
     */
    private int streamIndex;

    @Nullable
    private BasePlayable currentPlayable;

    @Inject
    public WatchManager(@NonNull SessionRetrofitService zapiClient,
                        @NonNull PlaybackCapabilities timeshift,
                        @NonNull ChannelData.ChannelDataFactory sourceFactory,
                        @NonNull TrackingDispatcher tracker,
                        @NonNull StreamStartupTimeReporter playbackTracker,
                        @NonNull TelemetryReporter playbackLogger,
                        @NonNull ZapiErrorHandler errorHandler,
                        @NonNull ZapiErrorMapper errorMapper,
                        @NonNull TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory timeshiftPlaybackInfoFactory,
                        @NonNull TimeshiftSource.Factory watchDataFactory,
                        @NonNull AppRestarter appRestarter,
                        @NonNull WatchTrackingReporter trackingHelper,
                        @NonNull TimeshiftSettings playableStore,
                        @NonNull PinInputStateHolder uiUpdater) {
        Initial initialState = Initial.INSTANCE;
        this.zapiClient = zapiClient;
        this.timeshift = timeshift;
        this.sourceFactory = sourceFactory;
        this.tracker = tracker;
        this.playbackTracker = playbackTracker;
        this.errorHandler = errorHandler;
        this.errorMapper = errorMapper;
        this.watchDataFactory = watchDataFactory;
        this.playbackLogger = playbackLogger;
        this.appRestarter = appRestarter;
        this.trackingHelper = trackingHelper;
        this.playableStore = playableStore;
        this.uiUpdater = uiUpdater;
    }

    public void release() {
        timeshift.release();
    }

    @NonNull
    public Observable<Optional2<BasePlayable>> getPlayableObservable() {
        return playableSubject;
    }

    @NonNull
    public Single<BasePlayable> watch(WatchIntent intent) {
        Logger.logDebug("LPVR", "Watch: " + intent);
        // retryWhen resubscribes everything above it, so doOnSubscribe runs and reports tracking
        // once per attempt, while execute() itself is called once. onErrorReturn never returns a
        // value: onWatchError throws, so the Single still fails after retries stop.
        return intent.execute()
                .doOnSubscribe(d -> trackWatchStart(intent, d))
                .doOnSuccess(p -> onWatchSuccess(intent, p))
                .retryWhen(e -> retryFlow(intent, e))
                .onErrorReturn(e -> onWatchError(intent, e));
    }

    public void loadTimeshift(final WatchCallback callback) {
        // The reset comes before the type check, so for a non-live playable timeshift is cleared
        // and the callback is never called.
        timeshift.reset();
        final BasePlayable playable = getPlayable();
        if (!(playable instanceof LivePlaybackInfo)) {
            return;
        }
        // The response is handled on the single scheduler; a failure goes to handlePlayError
        // instead.
        zapiClient.getAccountInfo(playable.getStreamUrl())
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(timeshiftInfo -> onTimeshiftSourceReady(playable, callback, timeshiftInfo),
                        throwable -> handlePlayError(playable, callback, throwable));
    }

    private void onTimeshiftSourceReady(BasePlayable playable, WatchCallback callback, RegisterTimeshiftResponse timeshiftInfo) throws Exception {
        timeshift.setTimeshiftInfo(timeshiftInfo);
        // The new source copies the live playable's fields and takes the player settings just
        // filled from the response, so setTimeshiftInfo must run first.
        setPlayable(watchDataFactory.create(
                playable.getStreamInfo(),
                playable.getStreamType(),
                playable.getCastStreamType(),
                playable.isAutoPlay(),
                playable.getPlaybackPosition(),
                playable.isLive(),
                playable.getTrackingObject(),
                playable.getStartTime(),
                true,
                playable.getRestricted(),
                playable.getOffset(),
                ((LivePlaybackInfo) playable).getChannel(),
                timeshift.getPlayerSettings(),
                playable.getOfflineEnabled(),
                0L,
                playable.getStreamTitle()));
        // The callback runs after setPlayable, so listeners and subscribers already see the
        // timeshift source.
        callback.onTimeshiftReady(timeshift.getPlayerSettings());
    }

    private void handlePlayError(BasePlayable playable, WatchCallback callback, Throwable throwable) throws Exception {
        // A 403 marks the playable as not started and notifies listeners stopped; onError is
        // called for every failure.
        if (errorMapper.toZapiException(throwable).getHttpStatus() == 403) {
            playable.setStarted(false);
            postNotifyStopped();
        }
        callback.onError();
    }

    @NonNull
    private Publisher retryFlow(WatchIntent intent, Flowable<Throwable> throwableFlowable) throws Exception {
        return retryPolicy(throwableFlowable, intent);
    }

    private void trackWatchStart(WatchIntent intent, Disposable disposable) throws Exception {
        playbackTracker.onWatchRequested();
        playbackLogger.onWatchSent();
        trackingHelper.report(trackingData(intent));
    }

    /**
     * The pin input is reset here and again in onPlayableReady after the playable is stored.
     */
    private void onWatchSuccess(WatchIntent intent, BasePlayable playable) throws Exception {
        uiUpdater.resetPinInput();
        long watchReceived = System.currentTimeMillis();
        playbackTracker.onWatchReceived(playable.getWatchTrackingInfo());
        playbackLogger.onWatchReceived(playable.getWatchTrackingInfo(), playable.getStreamTitle());
        Tracking.TrackingObject trackingObject = intent.getTrackingObject();
        if (trackingObject != null) {
            // A watch event is only sent when the intent has a tracking object.
            tracker.trackEventWithoutMap(null, null, Tracking.UserEvents.WATCH, intent.getTrackingAction(), trackingObject.getName());
        }
        onPlayableReady(playable);
    }

    @NonNull
    private BasePlayable onWatchError(WatchIntent intent, Throwable throwable) throws Exception {
        // Tags the mapped exception with the intent so whoever handles the error can tell which
        // watch failed.
        ZapiException zapiException = errorMapper.toZapiException(throwable);
        zapiException.setWatchIntent(intent);
        throw zapiException;
    }

    private Flowable<Long> retryPolicy(Flowable<Throwable> throwableFlowable, WatchIntent intent) {
        // Each error is paired with the next number from 1 to 5. Example: the first code-3 error
        // gets 1, handleRetry runs, a 3 s timer fires and the Single is resubscribed; the fifth
        // gets 5 and triggers the restart. A non-3 code throws inside the zipper, which fails the
        // retry stream and passes the error on.
        return throwableFlowable.zipWith(Flowable.range(1, 5), (throwable, integer) -> shouldRetry(intent, throwable, integer)).flatMap(count -> {
            return retryDelay(count);
        });
    }

    private static Publisher retryDelay(Integer count) throws Exception {
        // The delay is a fixed 3 seconds; the count is not used.
        return Flowable.timer(3L, TimeUnit.SECONDS);
    }

    private Integer shouldRetry(WatchIntent intent, Throwable throwable, Integer retry) throws Exception {
        ZapiException zapiException = errorMapper.toZapiException(throwable);
        final int type = zapiException.getErrorCode();
        if (type != 3) {
            // Only error code 3 is retried
            throw zapiException;
        } else {
            // Example: retries 1 to 4 run handleRetry; retry 5 restarts the app instead, and the
            // count is still returned, so its timer still fires.
            if (retry < 5) {
                handleRetry(zapiException, intent);
            } else {
                restartApp();
            }
        }
        return retry;
    }

    /**
     * Order matters: the subject and the store are updated before the stopped callback is posted.
     * Every call posts stopped, even when the new playable is not null.
     */
    public void setPlayable(@Nullable BasePlayable playable) {
        currentPlayable = playable;
        playableSubject.onNext(Optional2.ofNullable(currentPlayable));
        playableStore.update(currentPlayable);
        postNotifyStopped();
    }

    private void postNotifyStarted() {
        mainHandler.post(WatchManager.this::notifyStarted);
    }

    private void postNotifyStopped() {
        mainHandler.post(WatchManager.this::notifyStopped);
    }

    private void onPlayableReady(BasePlayable playable) {
        // Computed before setPlayable, since afterwards the playable would be compared with itself
        // and never differ. Because stopped and started are posted to the same handler in that
        // order, listeners see stopped before started.
        boolean notify = isDifferentPlayable(playable.getStreamUrl());
        // A timeshift playable takes the current player settings and marks timeshift active; any
        // other kind clears the timeshift state.
        if (playable instanceof TimeshiftRange) {
            TimeshiftRange timeshiftData = (TimeshiftRange) playable;
            timeshiftData.setTimeshiftSettings(this.timeshift.getPlayerSettings());
            timeshift.setActive(true);
        } else {
            timeshift.reset();
        }
        setPlayable(playable);
        uiUpdater.resetPinInput();
        if (notify) {
            postNotifyStarted();
        }
    }

    private void handleWatchError(ZapiException zapiException, WatchIntent intent) {
        // Errors 472 and 470 clear the timeshift state; a timeshift intent also turns timeshift
        // off whatever the code.
        if (zapiException.getErrorCode() == 472 || zapiException.getErrorCode() == 470) {
            timeshift.reset();
        }
        if (intent instanceof TimeshiftWatchIntent) {
            timeshift.setActive(false);
        }
    }

    private void handleRetry(ZapiException zapiException, WatchIntent intent) {
        zapiException.setWatchIntent(intent);
        // Each retry replaces this field, so stop only disposes the latest handler subscription.
        retryDisposable = errorHandler.handleException(zapiException)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .ignoreElement()
                .subscribe();
        handleWatchError(zapiException, intent);
    }

    private void restartApp() {
        Logger.logError(TAG, "Triggered App restart");
        appRestarter.restart();
    }

    private void notifyStarted() {
        for (WatchListener listener : listeners) {
            listener.onStarted();
        }
    }

    private void notifyStopped() {
        for (WatchListener listener : listeners) {
            listener.onStopped();
        }
    }

    /**
     * Pending error handling is always dropped; the timeshift is only stopped when release is
     * true.
     */
    public void stop(boolean release) {
        if (retryDisposable != null) {
            retryDisposable.dispose();
            retryDisposable = null;
        }
        if (release) {
            timeshift.stop();
        }
    }

    public void addListener(@NonNull WatchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull WatchListener listener) {
        listeners.remove(listener);
    }

    /**
     * The stop request needs the old playable's stream info, so it is sent before the playable is
     * set to null, which then publishes empty and notifies stopped.
     */
    public void clearPlayable() {
        if (currentPlayable != null) {
            sendStopRequest(currentPlayable);
        }
        timeshift.reset();
        setPlayable(null);
    }

    public void setStreamIndex(int streamIndex) {
        this.streamIndex = streamIndex;
    }

    @Nullable
    public QualityLevel getQualityLevel() {
        return timeshift.getQualityLevel();
    }

    @Nullable
    public ChannelData getCurrentSource() {
        if (currentPlayable == null) {
            return null;
        }
        return resolveSource(currentPlayable);
    }

    @Nullable
    public ChannelData getSource(@Nullable BasePlayable playable) {
        if (playable == null) {
            return null;
        }
        return resolveSource(playable);
    }

    public int getStreamIndex(BasePlayable playable) {
        // Returns -1 when the playable's stream URL differs from the current one, so a stored
        // index never applies to another stream.
        return isDifferentPlayable(playable.getStreamUrl())
                ? -1
                : streamIndex;
    }

    /**
     * Null-aware compare of stream URLs: two nulls count as the same, one null as different.
     * Example: current URL null and other null gives false; current "a" and other null gives true.
     */
    private boolean isDifferentPlayable(@Nullable String otherStreamUrl) {

        BasePlayable playable = getPlayable();
        String thisStreamUrl = playable != null
                ? playable.getStreamUrl()
                : null;

        if (thisStreamUrl == null && otherStreamUrl == null) {
            return false;
        }
        if (thisStreamUrl == null || otherStreamUrl == null) {
            return true;
        }
        return !thisStreamUrl.equals(otherStreamUrl);
    }

    @Nullable
    public BasePlayable getPlayable() {
        return currentPlayable;
    }

    @NonNull
    public PlaybackCapabilities getTimeshift() {
        return timeshift;
    }

    @NonNull
    @Override
    public String toString() {
        return "WatchManager{" +
                "zapiClient=" + zapiClient +
                ", timeshift=" + timeshift +
                ", playable=" + currentPlayable +
                '}';
    }

    /**
     * The request is only sent when the stream info has a stop URL.
     */
    private void sendStopRequest(@NonNull BasePlayable basePlayable) {
        @Nullable String stopUrl = basePlayable.getStreamInfo().getStopUrl();
        if (stopUrl != null) {
            zapiClient.requestSubscriptionC(stopUrl, null);
        }
    }

    /**
     * A non-empty map takes precedence even when it has no entry for the URL, which gives null;
     * the map is not checked against the playable type.
     */
    private ChannelData resolveSource(@NonNull BasePlayable playable) {
        if (sourceByPlayableId != null && !sourceByPlayableId.isEmpty()) {
            return sourceByPlayableId.get(playable.getStreamUrl());
        } else if (playable instanceof LivePlaybackInfo) {
            return sourceFactory.create(((LivePlaybackInfo) playable).getChannel());
        } else if (playable instanceof TimeshiftRange) {
            return sourceFactory.create(((TimeshiftRange) playable).getChannel());
        }
        return null;
    }

    public void setSourceMap(Map<String, ChannelData> sourceByPlayableId) {
        this.sourceByPlayableId = sourceByPlayableId;
    }

    @NonNull
    private WatchTrackingData trackingData(WatchIntent watchIntent) {
        Tracking.TrackingObject trackingObject = watchIntent.getTrackingObject();
        return trackingObject != null
                ? trackingObject.getWatchTrackingData()
                : WatchTrackingData.CREATOR.getPlay();
    }

    /**
     * Both methods are called on the main thread through mainHandler.
     */
    public interface WatchListener {

        void onStarted();

        void onStopped();
    }

    /**
     * Called from loadTimeshift's subscription, so it runs on the single scheduler, not the main
     * thread.
     */
    public interface WatchCallback {
        void onTimeshiftReady(PlayerSettings playerSettings);

        void onError();
    }

    public boolean seekTimeshift(Long timestamp) {
        // A null timestamp seeks to 0.
        return timeshift.seekTo(timestamp != null ? timestamp : 0);
    }

    /**
     * Replaces the playable with a copy that keeps autoplay and offset; setPlayable then posts a
     * stopped callback but not a started one.
     */
    public void seekToLive() {
        if (currentPlayable == null) {
            return;
        }
        setPlayable(currentPlayable.copyWithPlayback(false, currentPlayable.isAutoPlay(), currentPlayable.getOffset()));
    }

    /**
     * Like seekToLive but with the flag set to true and the given position as the offset.
     */
    public void seekTo(long position) {
        if (currentPlayable == null) {
            return;
        }
        setPlayable(currentPlayable.copyWithPlayback(true, currentPlayable.isAutoPlay(), position));
    }

    public boolean isTimeshiftActive() {
        // True only when the current playable is a timeshift range and its player settings are
        // enabled.
        return this.currentPlayable instanceof TimeshiftRange && this.timeshift.getPlayerSettings().isEnabled();
    }
}
