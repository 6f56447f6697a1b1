/*
 * Connects the local player, the watch service's current playable and a cast session. Most remote
 * calls first check session.isWrapperActive() and do nothing, or only log, when it is false.
 * Stream info is fetched asynchronously only while the service has no playable and the cast player
 * is active, and a successful result becomes the service's playable. recordPlaybackStats and
 * saveWatchPosition write state into the stats cache and preferences. release stops local playback
 * and then, if a remote session is still active, stops it too.
 */
package player;

import app.base.AppPreferences;
import app.base.StreamSettingsCache;
import app.cast2.CastCoordinator;
import app.player.playback.LivePlaybackInfo;
import app.player.playback.TimeshiftSource;
import app.rx2.SchedulerProvider;
import app.watch.CastHelper;

import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.player.BasePlayable;
import com.lanvonex.core.player.PlayableResultSuccess;
import com.lanvonex.core.player.PlayerControls;
import com.lanvonex.core.player.SealedPlayerBase;
import com.lanvonex.core.service.retrofit.WatchManager;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import java.util.List;

import logging.Logger;

import player.api.Player2;
import player.api.StreamingPlayer;

public class PlayerController {

    private static final String TAG = "c";

    private final WatchManager service;
    private final CastHelper streamer;
    private final PlayerControls player;
    private final AppPreferences watchHistory;
    private final CastCoordinator session;
    private final StreamSettingsCache playbackStats;

    /**
     * Holds the only outstanding subscription from subscribeStreamInfo; it is disposed before a
     * new one replaces it.
     */
    private Disposable streamSubscription = null;

    public PlayerController(
        WatchManager service,
        CastHelper streamer,
        PlayerControls player,
        AppPreferences watchHistory,
        CastCoordinator session,
        StreamSettingsCache playbackStats
    ) {
        this.service = service;
        this.streamer = streamer;
        this.player = player;
        this.watchHistory = watchHistory;
        this.session = session;
        this.playbackStats = playbackStats;
    }

    /**
     * A null playable stores position -1, so a real position is never saved without its playable;
     * the stop time is wall-clock milliseconds at the moment of the call.
     */
    public void recordPlaybackStats(BasePlayable playable, long position, boolean playWhenReady) {
        playbackStats.setLastStreamPosition(playable == null ? -1 : position);
        playbackStats.setLastPlayWhenReady(playWhenReady);
        playbackStats.setLastPlayable(playable);
        playbackStats.setLastAppStopTime(System.currentTimeMillis());
    }

    public void updateLanguage(StreamingPlayer streamingPlayer, Player2 player, int audioRendererIndex) {
        BasePlayable playable = service.getPlayable();
        // Only non-live content with a playable and a player is touched; every other case leaves
        // the playable unchanged.
        if (playable == null || streamingPlayer.isLive() || player == null) {
            return;
        }
        String audioId = languageFor(player, audioRendererIndex);
        playable.setStreamUrl(audioId);
    }

    private String languageFor(Player2 player, int audioRendererIndex) {
        // An active remote session supplies its selected audio language, so local tracks are used
        // only when playback is local.
        if (session.isWrapperActive()) {
            return streamer.getSelectedAudioLanguage();
        }
        List<MediaTrack> mediaTracks = player.getTracks(1);
        // An index past the end gives null, e.g. index 2 with two tracks.
        if (audioRendererIndex >= mediaTracks.size()) {
            return null;
        }
        return mediaTracks.get(audioRendererIndex).getLanguageIso();
    }

    /**
     * Declared to throw Exception so it can serve as the RxJava error consumer in
     * subscribeStreamInfo.
     */
    private static void logStreamInfoError(Throwable throwable) throws Exception {
        Logger.logExceptionWithMessage(TAG, "updateStreamInfo", throwable);
    }

    public void subscribeStreamInfo() {
        // Nothing is fetched while a playable is already set; otherwise the old subscription is
        // dropped first so at most one result arrives.
        if (service.getPlayable() == null) {
            if (streamSubscription != null) {
                streamSubscription.dispose();
            }
            // observeStreamInfo returns null when the cast player is inactive, and in that case
            // nothing is subscribed.
            if (observeStreamInfo() != null) {
                streamSubscription = observeStreamInfo().subscribeOn(SchedulerProvider.getWorkScheduler())
                    .observeOn(SchedulerProvider.getSingleScheduler())
                    .subscribe(this::applyStreamInfo, throwable -> logStreamInfoError(throwable));
            }
        }
    }

    private void applyStreamInfo(SealedPlayerBase result) throws Exception {
        // Only a success result replaces the playable; any other result is logged and the current
        // playable stays as it is.
        if (result instanceof PlayableResultSuccess) {
            PlayableResultSuccess success = (PlayableResultSuccess)result;
            BasePlayable basePlayable = success.getPlayable();
            service.setPlayable(basePlayable);
        } else {
            Logger.logError(TAG, "updateStreamInfo");
        }
    }

    public Single<SealedPlayerBase> observeStreamInfo() {
        if (session.isCastPlayerActive()) {
            return streamer.loadCurrentStream();
        }
        // Returns null rather than an empty Single, so callers must check for null as
        // subscribeStreamInfo does.
        return null;
    }

    public String getStreamUrl() {
        // Null when no remote session is active; otherwise returns the streamer's device name.
        if (!session.isWrapperActive()) {
            return null;
        }
        return streamer.getDeviceName();
    }

    public void playOnRemote(BasePlayable playable, boolean isTimeShift, long startPosition, String playSource) {
        if (session.isWrapperActive()) {
            streamer.playContent(playable, true, isTimeShift, startPosition, playSource);
        } else {
            // With no active remote session, nothing is played locally; only a warning is logged.
            Logger.logWarning(TAG, "play on remote player: neither set top box nor chromecast selected");
        }
    }

    public boolean isCasting() {
        // Also true when a session has started but is not yet playing.
        return session.isCastPlaybackActive() || session.isCastSessionStarted();
    }

    public void pauseRemote() {
        if (!session.isWrapperActive()) {
            return;
        }
        streamer.applyAudioTrack();
        streamer.applyTextTrack();
    }

    public void stopRemote() {
        if (!session.isWrapperActive()) {
            return;
        }
        streamer.onLiveShowUpdated();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void saveWatchPosition() {
        BasePlayable playable = service.getPlayable();
        // A null playable fails both instanceof checks, so only live or timeshift content updates
        // the saved channel.
        if (playable instanceof LivePlaybackInfo || playable instanceof TimeshiftSource) {
            watchHistory.setLastLiveChannel(playable.getStreamUrl());
        }
    }

    public void release() {
        // The session reset and the local stop always run. The wrapper check comes after
        // resetSession, so it reads the session state that the reset leaves behind.
        session.resetSession();
        service.stop(true);
        if (!session.isWrapperActive()) {
            return;
        }
        streamer.stop();
        streamer.showIdleScreen();
    }
}
