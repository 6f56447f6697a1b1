/*
 * Connects the app's player abstraction to a Chromecast session through the Cast framework, acting
 * as both a player and a session listener. The constructor registers the helper for session events
 * when casting is enabled. When a session starts, it attaches a custom message channel, a remote
 * media callback and an application listener. Local play requests go from playContent through an
 * asynchronous load request into RemoteMediaClient.load. Remote status, metadata and channel
 * messages flow back through shared flags (loading, adsPlaying, autoplay) and the current player
 * to the inherited listener sets and the CastView listeners; stop() disposes every pending
 * subscription.
 */
package app.watch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;
import com.lanvonex.android.coremodule.util.DelayedRunner;
import com.lanvonex.cast.api.model.CastMedia;
import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.player.BasePlayable;
import com.lanvonex.core.player.PlayableResultSuccess;
import com.lanvonex.core.player.SealedPlayerBase;
import com.lanvonex.core.service.JsonConverter;
import com.lanvonex.mobile.models.cast.ChromecastResponse;
import com.lanvonex.mobile.models.cast.MediaTrackItem;

import app.base.DefaultTenantConfig;

import app.cast.CastMediaInfoMapper;
import app.cast.CastMediaMapper;
import app.cast.LoadRequestFactory;
import app.cast.PlayRequest;

import app.cast2.CastContextProvider;
import app.cast2.CastView;

import app.core.ZapiImageUrlFactory;

import app.data.TimeRange;

import app.mapping.AccountInfo;

import app.player.playback.LivePlaybackInfo;
import app.player.playback.TimeshiftSource;

import app.playback.progress.PlaybackProgressUpdater;

import app.rx2.SchedulerProvider;

import app.toast.SystemClock2;

import app.zapi.service.GsonFactory;

import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelData;

import cast.stream.ContentIdFactory;

import session2.SessionManager;

import timeshift.register.TimeshiftDataSource;

import logging.Logger;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import com.google.android.gms.cast.framework.SessionManagerListener;

import playback2.PlayerStateListener;
import player.api.StreamingListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains methods to process Chromecast.
 */
public class CastHelper extends CastPlayerBase implements SessionManagerListener<Session> {
    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG2 = "k";
    private final Context context;
    /**
     * CastView listeners; a copy-on-write set lets a listener add or remove listeners while being
     * notified, because iteration runs over a snapshot.
     */
    private final Set<CastView> listeners2 = new CopyOnWriteArraySet<>();
    /**
     * Built with createClient(true) and used only to turn custom-channel message text into
     * ChromecastResponse objects.
     */
    private final JsonConverter jsonParser;
    private final DefaultTenantConfig castSettings;
    private final DelayedRunner scheduler;
    /**
     * Its start is used negated as the rewind step and its end as the forward step; both are
     * relative to the remote position.
     */
    private final TimeRange seekConfig;
    /**
     * Resolved through get() every time the cast context is needed, so the cast context is looked
     * up at call time rather than cached here.
     */
    private final dagger.Lazy<CastContextProvider> sessionProvider;
    private final SessionManager sessionManager;
    private final CastMediaInfoMapper castMediaInfoMapper;
    private final LoadRequestFactory loadRequestFactory;
    private final WatchIntentResolver watchIntentResolver;
    private final ContentIdFactory mediaIdMapper;
    private final PlaybackProgressUpdater positionReporter;
    private final CastMediaMapper castMediaMapper;
    /**
     * Pending mapping of the live player to MediaInfo for a metadata update; disposed before it is
     * replaced and in stop().
     */
    private Disposable liveShowSubscription;
    /**
     * Throttle flag for live-show updates; set in handleLiveShowChange and cleared by the delayed
     * clearLiveShowPending callback.
     */
    private boolean liveShowPending = false;
    /**
     * True from the moment loadMedia sends a load until its result arrives, or until an ad or
     * error message clears it; notifyIdle and notifyError do nothing while it is set.
     */
    private boolean loading = false;
    /**
     * Set by an "ads_load" message and cleared by "ads_stream_restore" or "error_occurred";
     * refreshRemoteState does nothing while it is true.
     */
    private boolean adsPlaying = false;
    /**
     * Copied from each load request, and reset to true when a load fails, when playback stops and
     * when the receiver reports an error.
     */
    private boolean autoplay = true;
    /**
     * Pending creation of a load request; only the latest one may reach loadMedia, so a new
     * loadStream or stop() disposes it.
     */
    private Disposable streamSubscription = null;
    /**
     * Pending resolution of the remote media into a local playable, started by refreshRemoteState.
     */
    private Disposable mediaInfoSubscription = null;
    /**
     * Content id of the media last loaded locally or being resolved from the receiver;
     * refreshRemoteState compares it with the remote content id.
     */
    private String currentMediaId;
    // Listener for events of the cast application.
    com.google.android.gms.cast.Cast.Listener castListener = new com.google.android.gms.cast.Cast.Listener() {
        @Override
        public void onApplicationDisconnected(int status) {
            super.onApplicationDisconnected(status);
            // Stops local tracking and remote playback before the views are switched to their
            // connecting state.
            CastHelper.this.stop();

            for (CastView listener : listeners2) {
                listener.showConnecting();
            }
        }

        @Override
        public void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
            super.onApplicationMetadataChanged(applicationMetadata);

            // New application metadata can mean different media, so the remote state is read
            // again.
            refreshRemoteState();
        }

        @Override
        public void onVolumeChanged() {
            super.onVolumeChanged();
            Logger.logDebug(TAG2, "Chromecast system volume changed");
        }
    };
    // Callback for the Chromecast remote media control.
    RemoteMediaClient.Callback remoteMediaCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onMetadataUpdated() {
            refreshRemoteState();
        }

        @Override
        public void onStatusUpdated() {
            // The state handling runs after the superclass callback.
            super.onStatusUpdated();

            onRemotePlayerStatusUpdated();
        }
    };

    // Callback for the custom cast channel messages.
    com.google.android.gms.cast.Cast.MessageReceivedCallback messageCallback = new com.google.android.gms.cast.Cast.MessageReceivedCallback() {
        @Override
        public void onMessageReceived(CastDevice castDevice, String s, String s1) {
            // Messages on any other namespace are dropped without logging.
            if (!s.equals("urn:x-cast:com.lanvonex.cast.media")) {

                return;
            }
            // A message that cannot be parsed yields null and is only logged; it never reaches
            // handleMessage.
            ChromecastResponse response = jsonParser.fromJson(s1,
                    ChromecastResponse.class);
            if (response == null) {
                Logger.logDebug(TAG2, "Unknown chromecast message: " + s1);
                return;
            }
            handleMessage(response, s1);

        }
    };

    /**
     * All collaborators are assigned before registerSessionListener runs, because session
     * callbacks read them.
     */
    public CastHelper(Context context, GsonFactory clientGsonFactory,
                      DefaultTenantConfig castSettings, TimeshiftDataSource timeshiftDataSource,
                      SystemClock2 systemClock, DelayedRunner scheduler,
                      ChannelData.ChannelDataFactory channelDataFactory,
                      ZapiImageUrlFactory zapiImageUrlFactory,
                      ChannelAvailabilityChecker channelAvailabilityChecker,
                      ChannelLogoUriFactory channelLogoUriFactory,
                      TimeRange seekConfig, dagger.Lazy<CastContextProvider> sessionProvider,
                      SessionManager sessionManager, CastMediaInfoMapper castMediaInfoMapper,
                      LoadRequestFactory loadRequestFactory, WatchIntentResolver watchIntentResolver,
                      ContentIdFactory mediaIdMapper, CastMediaMapper castMediaMapper,
                      PlaybackProgressUpdater positionReporter) {
        // The timeshift register response is read once here and handed to the superclass.
        super(zapiImageUrlFactory, timeshiftDataSource.getRegisterResponse(), systemClock, channelDataFactory,
                channelAvailabilityChecker, channelLogoUriFactory);
        // Keeps the application context rather than the passed one, so the helper does not hold on
        // to an Activity.
        this.context = context.getApplicationContext();
        this.jsonParser = clientGsonFactory.createClient(true);
        this.castSettings = castSettings;
        this.scheduler = scheduler;
        this.seekConfig = seekConfig;
        this.sessionProvider = sessionProvider;
        this.sessionManager = sessionManager;
        this.castMediaInfoMapper = castMediaInfoMapper;
        this.loadRequestFactory = loadRequestFactory;
        this.watchIntentResolver = watchIntentResolver;
        this.mediaIdMapper = mediaIdMapper;
        this.positionReporter = positionReporter;
        this.castMediaMapper = castMediaMapper;
        Logger.logDebug(TAG2, "Initializing CastHelper");
        // Does nothing when casting is disabled or no session manager exists yet; there is no
        // later retry.
        registerSessionListener();
    }

    /**
     * Returns null when there is no current cast session.
     */
    private CastDevice getCastDevice() {
        com.google.android.gms.cast.framework.CastSession castSession = getCastSession();
        if (castSession == null) {
            return null;
        }
        return castSession.getCastDevice();
    }

    /**
     * Returns null when there is no cast context or no current cast session.
     */
    private com.google.android.gms.cast.framework.CastSession getCastSession() {
        com.google.android.gms.cast.framework.SessionManager sessionManager = getSessionManager();
        if (sessionManager == null) {
            return null;
        }
        return sessionManager.getCurrentCastSession();
    }

    /**
     * The actual stream playing using the Chromecast infrastructure.
     */
    private MediaInfo getMediaInfo() {
        // Goes through getMediaStatus, so it returns null when there is no session, no remote
        // client or no status.
        MediaStatus mediaStatus = this.getMediaStatus();
        if (mediaStatus == null) {

            return null;
        }

        return mediaStatus.getMediaInfo();
    }

    /**
     * Sends on the custom namespace only when a session exists, isCastConnected holds and the
     * message is non-empty; any other message is dropped without notice.
     */
    private void sendMessage(String message) {
        com.google.android.gms.cast.framework.CastSession castSession = getCastSession();
        if (castSession != null && isCastConnected() && !StringUtils.isEmpty(message)) {
            castSession.sendMessage("urn:x-cast:com.lanvonex.cast.media", message);
        }
    }

    private MediaStatus getMediaStatus() {
        RemoteMediaClient remoteClient = this.getRemoteMediaClient();
        if (remoteClient == null) {
            return null;
        }

        return remoteClient.getMediaStatus();
    }

    /**
     * Unlike the null-tolerant getters, this reads the session manager, session, remote client and
     * media status directly, so it needs all of them present; applyAudioTrack and applyTextTrack
     * check hasRemoteMedia first.
     */
    private List<MediaTrackItem> getMediaTracks(int type) {
        com.google.android.gms.cast.framework.CastSession castSession = getSessionManager().getCurrentCastSession();
        RemoteMediaClient remoteClient = castSession.getRemoteMediaClient();

        if (remoteClient.getMediaStatus().getMediaInfo() == null) {
            return Collections.emptyList();
        }

        List<MediaTrack> mediaTracks = remoteClient.getMediaInfo().getMediaTracks();
        if (mediaTracks == null) {
            return Collections.emptyList();
        }

        ArrayList<MediaTrackItem> result = new ArrayList<>();
        for (MediaTrack mediaTrack : mediaTracks) {
            // Keeps only tracks of the requested type. Example: tracks 1 (audio, "en") and 2
            // (text, "de") with a text type give one item with id "2" and language "de".
            if (mediaTrack.getType() != type) {

                continue;
            }

            result.add(new MediaTrackItem(String.valueOf(mediaTrack.getId()),
                    mediaTrack.getLanguage()));
        }

        return result;
    }

    /**
     * Order matters: the position is reported while player is still set, and the subtitle index
     * and language are captured before the remote media goes away, so getSubtitleIndex and
     * getAudioLanguage can return them afterwards.
     */
    private void stopPlayback(RemoteMediaClient remoteMediaClient) {
        if (remoteMediaClient == null) {
            return;
        }
        Logger.logDebug(TAG2, "stop()");
        // reportPosition returns without reporting once player is null, so this must run before
        // player is cleared.
        reportPosition(getCurrentPosition());

        // remember subtitle and audio before the player is removed
        subtitleIndex = findEnabledTrackIndex(1);
        audioLanguage = getEnabledSubtitleLanguage();
        autoplay = true;
        remoteMediaClient.stop();
        this.notifyStopped();
        // Clearing player means a later playContent with the same playable is no longer skipped by
        // its equals check.
        this.player = null;
    }

    private Single<SealedPlayerBase> resolveStreamInfo(MediaInfo mediaInfo) {
        // Resolves the remote media into a SealedPlayerBase through the watch intent resolver; the
        // result is either a PlayableResultSuccess or another outcome that onStreamInfoLoaded only
        // logs.
        return this.watchIntentResolver.openCustomMedia(
                new CustomMediaRequest(mediaInfo, false)).cast(SealedPlayerBase.class);

    }

    /**
     * Returns the remote media client of the current cast session.
     *
     * @return a remote media client or null - the caller needs to check for null
     */
    private RemoteMediaClient getRemoteMediaClient() {
        com.google.android.gms.cast.framework.CastSession castSession = getCastSession();
        if (castSession == null) {
            return null;
        }

        return castSession.getRemoteMediaClient();
    }

    /**
     * Returns 0 when there is no media status, which matches none of the idle-reason cases and
     * falls to the default branch of onRemotePlayerStatusUpdated.
     */
    private int getIdleReason() {
        MediaStatus mediaStatus = this.getMediaStatus();
        if (mediaStatus == null) {
            return 0;
        }

        return mediaStatus.getIdleReason();
    }

    /**
     * Reports the given position for the current stream.
     *
     * @param position - The player's position.
     */
    private void reportPosition(long position) {
        BasePlayable lastStream = player;
        if (lastStream == null) {

            return;
        }

        // Runs on the work scheduler, is delivered on the single scheduler and logs errors at
        // debug level; the subscription is not kept, so stop() cannot cancel it.
        this.positionReporter.updatePosition(lastStream, position)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(CastHelper::noop, CastHelper::logPositionError);
    }

    /**
     * Returns 0 when there is no media status, so isPlaying, isPaused and the buffering checks all
     * report false.
     */
    private int getPlayerState() {
        MediaStatus mediaStatus = this.getMediaStatus();
        if (mediaStatus == null) {

            return 0;
        }

        return mediaStatus.getPlayerState();
    }

    private void logVolumeInfo(ChromecastResponse response) {
        if (response == null || response.getVolumeInfo() == null) {

            return;
        }

        Logger.logDebug(TAG2, "chromecast system volume level " + response.getVolumeInfo().getDeviceVolume()
                + " (is " + (response.getVolumeInfo().isMuted() ? "" : " not ") + "muted");

    }


    /**
     * Returns the id of the last active track of the given type, or -1 when there is no media, no
     * track list or no active track of that type. Example: audio tracks 1 and 2 with active ids
     * [2, 5] give 2. It needs the same session state as getMediaTracks.
     */
    private long findTrackId(int type) {
        com.google.android.gms.cast.framework.CastSession castSession = getSessionManager().getCurrentCastSession();
        RemoteMediaClient remoteClient = castSession.getRemoteMediaClient();

        MediaInfo mediaInfo = remoteClient.getMediaStatus().getMediaInfo();
        if (mediaInfo == null) {

            return -1;
        }

        List<MediaTrack> mediaTracks = remoteClient.getMediaInfo().getMediaTracks();
        if (mediaTracks == null) {

            return -1;
        }


        long[] activeTrackIds = remoteClient.getMediaStatus().getActiveTrackIds();
        long id = -1;
        for (MediaTrack mediaTrack : mediaTracks) {
            if (mediaTrack.getType() != type || !ArrayUtils.contains(activeTrackIds, mediaTrack.getId())) {
                continue;
            }
            id = mediaTrack.getId();
        }

        return id;
    }

    /**
     * Treats a missing connection result as a launched application.
     */
    private boolean wasLaunched(com.google.android.gms.cast.framework.CastSession castSession) {
        com.google.android.gms.cast.Cast.ApplicationConnectionResult metadata = castSession.getApplicationConnectionResult();
        if (metadata == null) {

            return true;
        }

        return metadata.getWasLaunched();
    }

    /**
     * Returns null when the provider has no cast context; every caller that depends on it has to
     * handle that null.
     */
    private com.google.android.gms.cast.framework.SessionManager getSessionManager() {
        if (this.sessionProvider.get().getCastContext() == null) {
            return null;
        }

        return this.sessionProvider.get().getCastContext().getSessionManager();
    }

    /**
     * Subtracts the current remote stream position from the given position.
     */
    private long toLocalPosition(long remotePosition) {
        // getRemotePosition returns -1 without a remote client. Example: remote position 5000 and
        // argument 8000 give 3000.
        return remotePosition - getRemotePosition();
    }

    /**
     * Returns -1 when no media info exists, which never equals MediaInfo.STREAM_TYPE_LIVE.
     */
    private int getStreamType() {
        MediaInfo info = getMediaInfo();
        if (info == null) {
            return -1;
        }

        return info.getStreamType();
    }

    /**
     * Only a response whose autoplay-forbidden flag is set reports a pause to the state listeners.
     */
    private void handleAutoplayForbidden(ChromecastResponse response) {
        if (response == null || !response.isAutoplayForbidden()) {

            return;
        }

        this.notifyPlaybackPaused();
    }

    // The playable becomes the current media, so a remote status for it is not resolved again.
    private void updatePlayable(BasePlayable playable) {
        // Uses the same mapper and id factory as isCurrentMedia, so the stored id matches the
        // content id the receiver reports for this playable.
        this.currentMediaId = mediaIdMapper.createContentId(castMediaMapper.mapPlayableDefault(playable));
    }

    /**
     * Compares the content id of the current player with the given id; it is false when there is
     * no player.
     */
    private boolean isCurrentMedia(String mediaId) {
        BasePlayable lastStream = this.player;
        if (lastStream == null) {
            return false;
        }

        CastMedia castMedia = castMediaMapper.mapPlayableDefault(lastStream);

        return this.mediaIdMapper.createContentId(castMedia).equals(mediaId);
    }

    /**
     * A successful result becomes the current player and is bound to the views; any other result
     * is only logged.
     */
    private void onStreamInfoLoaded(SealedPlayerBase playerSource) throws Exception {
        if (playerSource instanceof PlayableResultSuccess) {
            this.player = ((PlayableResultSuccess) playerSource).getPlayable();
            // notifyStreamChanged stores the player again only when at least one CastView is
            // registered.
            this.notifyStreamChanged(this.player);
        } else {
            Logger.logError(TAG2, "onRemoteStreamInfoUpdated");
        }
    }

    /**
     * Success handler for position reports, which have no result to process.
     */
    private static void noop() throws Exception {
        // nothing to do
    }

    private static void logRemoteStreamError(Throwable error) throws Exception {
        Logger.logExceptionWithMessage(TAG2, "onRemoteStreamInfoUpdated", error);
    }

    private static void logPlayContentError(Throwable error) throws Exception {
        Logger.logExceptionWithMessage(TAG2, "playContent", error);
    }

    /**
     * Audio tracks are applied before text tracks.
     */
    private void refreshTracks() {
        this.applyAudioTrack();
        this.applyTextTrack();
    }

    /**
     * Runs after the delay set in handleLiveShowChange and reopens live-show updates.
     */
    private void clearLiveShowPending() {
        liveShowPending = false;
    }

    /**
     * Sends a "set_media_metadata" message whose metadata field holds the value taken from the
     * mapped media metadata; sendMessage drops it when not connected, and a JSON error is only
     * logged.
     */
    private void updateLiveShowMetadata(MediaInfo mediaInfo) throws Exception {
        JSONObject object = new JSONObject();

        try {
            object.put("type", "set_media_metadata");
            object.put("metadata", mediaInfo.getMetadata().zza());
            sendMessage(object.toString());
        } catch (JSONException error) {
            Logger.logExceptionWithMessage(TAG2, "updateLiveShowMetadata", error);
        }
    }

    private static void logLiveShowError(Throwable error) throws Exception {
        Logger.logExceptionWithMessage(TAG2, "updateLiveShowMetadata", error);
    }

    private static void logPositionError(Throwable error) throws Exception {
        Logger.logDebugWithThrowable(TAG2, "Could not update position", error);
    }

    /**
     * Returns silently without a remote client; otherwise it reports buffering, resets the tracks
     * and records loading and autoplay before the load is sent.
     */
    private void loadMedia(MediaLoadRequestData media) {

        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        for (StreamingListener listener : listeners) {
            listener.onBuffering();
        }

        resetTracks();

        loading = true;
        autoplay = media.getAutoplay();
        // The transform clears loading on both outcomes; only a failure also resets autoplay to
        // true and logs the status code and message.
        remoteMediaClient.load(media)
                .then(new com.google.android.gms.common.api.ResultTransform<RemoteMediaClient.MediaChannelResult, Result>() {
                    @Override
                    public Status onFailure(Status status) {
                        loading = false;
                        autoplay = true;

                        int statusCode =
                                status.getStatusCode();
                        String statusMessage = status.getStatusMessage();
                        Logger.logDebug(TAG2, "Problem loading: code=" + statusCode + ", msg=" + statusMessage);
                        return super.onFailure(status);
                    }

                    @Override
                    public com.google.android.gms.common.api.PendingResult<Result> onSuccess(RemoteMediaClient.MediaChannelResult
                                                                                result) {

                        loading = false;
                        return null;
                    }
                });
    }

    /**
     * Only types 3 and 1 are handled; the id is a position in the track list, not a track id.
     * Example: id 1 over three tracks leaves them as disabled, enabled, disabled, and an id
     * outside the list disables them all.
     */
    private void selectTrack(int type, int id) {
        List<com.lanvonex.core.model.MediaTrack> tracks = null;
        if (type == 3) {
            tracks = getTracks(3);
        } else if (type == 1) {
            tracks = getTracks(1);
        }

        if (tracks == null) {

            return;
        }
        for (int i = 0; i < tracks.size(); i++) {
            com.lanvonex.core.model.MediaTrack mediaTrack = tracks.get(i);
            if (id == i) {
                mediaTrack.setEnabled(true);
            } else {
                mediaTrack.setEnabled(false);
            }
        }
    }

    /**
     * Reports remote buffering to each state listener through onPause2.
     */
    private void notifyBuffering() {
        for (PlayerStateListener listener : stateListeners) {
            listener.onPause2();
        }
    }

    /**
     * Clears player before notifying, so repeated error statuses notify only once; nothing happens
     * while a load is pending or when no player is set.
     */
    private void notifyError() {
        if (!loading && player != null) {
            this.player = null;
            for (PlayerStateListener listener : stateListeners) {
                listener.onBufferingEnd();
            }
        }
    }

    /**
     * Same guard as notifyError: idle statuses during a pending load or without a player are
     * ignored, and the first one clears player.
     */
    private void notifyIdle() {
        if (!loading && player != null) {
            this.player = null;
            for (PlayerStateListener listener : stateListeners) {
                listener.onError();
            }
        }
    }

    /**
     * Forwards the raw idle reason to each state listener through onProgress.
     */
    private void notifyIdleReason(int idleReason) {
        for (PlayerStateListener listener : stateListeners) {
            listener.onProgress(idleReason);
        }
    }

    /**
     * Returns without storing the playable when no CastView is registered; otherwise it becomes
     * the current player before the views bind it.
     */
    private void notifyStreamChanged(BasePlayable streamInfo) {
        if (listeners2.size() == 0) {

            return;
        }

        this.player = streamInfo;

        for (CastView listener : listeners2) {
            listener.bindCastItem(streamInfo);
        }
    }

    /**
     * Used after a session resumes.
     */
    private void notifyListenersReady() {
        for (CastView listener : listeners2) {
            listener.hideMiniController();
        }
    }

    /**
     * Used when a session is starting, so each view shows its cast dialog.
     */
    private void notifyListenersSessionEnded() {
        for (CastView listener : listeners2) {
            listener.showCastDialog();
        }
    }

    /**
     * Used by refreshRemoteState when the receiver has no media info.
     */
    private void notifyListenersNoMedia() {
        for (CastView listener : listeners2) {
            listener.showMiniController();
        }
    }

    private void notifyPlaybackPaused() {
        for (PlayerStateListener listener : stateListeners) {
            listener.onBufferingStart();
        }
    }

    private void notifyPlaying() {
        for (PlayerStateListener listener : stateListeners) {
            listener.onStart3();
        }
    }

    private void notifyStopped() {
        for (PlayerStateListener listener : stateListeners) {
            listener.onResume2();
        }
    }

    /**
     * Reads the state and idle reason once, marks every view connected and then maps the state.
     * For idle, all listeners get the reason and the views hide their controls; CANCELED and
     * FINISHED clear the player through notifyIdle, ERROR through notifyError, and INTERRUPTED is
     * only logged, which keeps the player set.
     */
    private void onRemotePlayerStatusUpdated() {
        int playerState = getPlayerState();
        int idleReason = getIdleReason();
        for (CastView listener : listeners2) {
            listener.showConnected();
        }

        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): Player status = playing");
            this.notifyPlaying();
        } else if (playerState == MediaStatus.PLAYER_STATE_PAUSED) {
            Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): Player status = paused");
            this.notifyPlaybackPaused();
        } else if (playerState == MediaStatus.PLAYER_STATE_IDLE) {
            Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): Player status = idle, reason: " + idleReason);
            this.notifyIdleReason(idleReason);
            for (CastView listener : listeners2) {
                listener.hideCastControls();
            }

            switch (idleReason) {
                case MediaStatus.IDLE_REASON_CANCELED:
                    Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = CANCELLED");
                    this.notifyIdle();
                    break;

                case MediaStatus.IDLE_REASON_FINISHED:
                    Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = FINISHED");
                    this.notifyIdle();
                    break;

                case MediaStatus.IDLE_REASON_ERROR:
                    Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = ERROR");
                    this.notifyError();
                    break;

                case MediaStatus.IDLE_REASON_INTERRUPTED:
                    Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = IDLE_REASON_INTERRUPTED");
                    break;

                default:
                    break;
            }
        } else if (playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
            Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): Player status = buffering");
            this.notifyBuffering();
        } else if (playerState == MediaStatus.PLAYER_STATE_UNKNOWN) {
            Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): Player status = unknown. (idle screen)");
        } else {
            Logger.logDebug(TAG2, "onRemoteMediaPlayerStatusUpdated(): Unknown player status " + playerState);
        }
    }

    /**
     * Does nothing when casting is disabled or there is no session manager.
     */
    private void addSessionListener(SessionManagerListener<Session> sessionManagerListener) {
        if (!castSettings.isCastEnabled()) {

            return;
        }
        com.google.android.gms.cast.framework.SessionManager sessionManager = this.getSessionManager();
        if (sessionManager == null) {

            return;
        }

        sessionManager.addSessionManagerListener(sessionManagerListener);
        Logger.logDebug(TAG2, "addSessionManagerListener: " + sessionManagerListener);
    }

    /**
     * A null playable is ignored; the previous pending request is disposed, so only the newest
     * request reaches loadMedia.
     */
    private void loadStream(BasePlayable streamInfo, boolean skipAds, long pos) {
        if (streamInfo == null) {

            return;
        }

        if (this.streamSubscription != null) {
            this.streamSubscription.dispose();
        }

        this.streamSubscription = this.loadRequestFactory
                .createLoadRequest(new PlayRequest(streamInfo, pos, skipAds))
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::loadMedia, CastHelper::logPlayContentError);
    }

    /**
     * Casting is checked both here and in addSessionListener.
     */
    private void registerSessionListener() {
        if (!castSettings.isCastEnabled()) {

            return;
        }
        this.addSessionListener(this);
    }

    /**
     * refreshTracks runs later on the main looper, not within the caller.
     */
    private void scheduleTrackRefresh() {
        if (context == null) {
            return;
        }

        // post the track refresh to the main thread
        new Handler(context.getMainLooper()).post(this::refreshTracks);
    }

    /**
     * The initial id is the string form of findTrackId, so it is "-1" when no text track is
     * active, whereas audio falls back to its first track.
     */
    public void applyTextTrack() {
        if (!hasRemoteMedia()) {

            return;
        }

        List<MediaTrackItem> tracks = getMediaTracks(MediaTrack.TYPE_TEXT);
        if (!tracks.isEmpty()) {
            String initialId = String.valueOf(findTrackId(MediaTrack.TYPE_TEXT));
            this.setSubtitleTracks(tracks, initialId);
            for (StreamingListener listener : listeners) {
                listener.onStreamStarted2();
            }

            this.applyPendingSubtitle();
        }
    }

    /**
     * seekTo2 adds the remote position for non-timeshift players. Example: a start of 30000 at
     * remote position 120000 seeks to 90000.
     */
    public void rewind() {
        seekTo2(-seekConfig.getStart());
    }

    /**
     * Returns null when casting is disabled or no session device exists.
     */
    public String getDeviceName() {
        if (!castSettings.isCastEnabled()) {
            return null;
        }
        CastDevice castDevice = this.getCastDevice();
        if (castDevice == null) {
            return null;
        }

        return castDevice.getFriendlyName();
    }

    /**
     * For any player other than TimeshiftSource the value is a relative offset added to the remote
     * position; for a TimeshiftSource it goes to the receiver unchanged.
     */
    public void seekTo2(long position) {
        if (!(this.player instanceof TimeshiftSource)) {
            position += getRemotePosition();
        }

        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null) {

            return;
        }

        remoteMediaClient.seek(position);
    }

    @Override
    public void play() {
        // Without a remote client the call has no effect.
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {

            return;
        }

        remoteMediaClient.play();
    }

    @Override
    public void onSessionEnding(Session session) {
        if (!(session instanceof com.google.android.gms.cast.framework.CastSession)) {
            return;
        }
        com.google.android.gms.cast.framework.CastSession castSession = (com.google.android.gms.cast.framework.CastSession) session;
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        remoteMediaClient.unregisterCallback(remoteMediaCallback);
        stopPlayback(remoteMediaClient);

        for (CastView listener : listeners2) {
            listener.refreshCastState();
        }
    }

    @Override
    public void playProgram(String mediaSourceId, long startTime, ProgramBaseInfo program) {
    }

    /**
     * Updates the credentials for Chromecast.
     */
    public void updateCredentials() {
        // Launch credentials carry the account's public id with type "android"; nothing is set
        // when the cast context or account settings are missing.
        com.google.android.gms.cast.framework.CastContext castContext = this.sessionProvider.get().getCastContext();
        AccountInfo accountInfo = this.sessionManager.getSettings();
        if (castContext == null || accountInfo == null) {

            return;
        }

        CredentialsData credentials = new CredentialsData.Builder()
                .setCredentials(accountInfo.getPublicId())
                .setCredentialsType("android")
                .build();
        castContext.setLaunchCredentialsData(credentials);
    }

    /**
     * Toggles the remote playback between play, pause and stop.
     */
    public void togglePlayPause() {
        // A stream that is not playing is started; a playing live stream is stopped, and any other
        // playing stream is paused.
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        if (!remoteMediaClient.isPlaying()) {
            play();
        } else if (remoteMediaClient.isLiveStream()) {
            stop();
        } else {
            pause();
        }
    }

    /**
     * True when a media session exists in any non-idle state, or when the player is idle because
     * it was interrupted. Example: idle with reason FINISHED gives false.
     */
    public boolean isCastPlaying() {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null) {

            return false;
        }

        int state = remoteMediaClient.getPlayerState();
        int idleReason = remoteMediaClient.getIdleReason();
        return (remoteMediaClient.hasMediaSession() && state != MediaStatus.PLAYER_STATE_IDLE)
                || (state == MediaStatus.PLAYER_STATE_IDLE
                && idleReason == MediaStatus.IDLE_REASON_INTERRUPTED);
    }

    @Override
    public long getRemotePosition() {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return -1;
        }

        return remoteMediaClient.getApproximateStreamPosition();
    }

    boolean hasRemoteMedia() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {

            return false;
        }

        return remoteMediaClient.hasMediaSession();
    }

    /**
     * Requires casting to be enabled, a connected session and a remote client.
     */
    public boolean isCastConnected() {
        if (!castSettings.isCastEnabled()) {

            return false;
        }
        com.google.android.gms.cast.framework.CastSession castSession = getCastSession();

        return castSession != null && castSession.isConnected() && castSession.getRemoteMediaClient() != null;
    }

    @Override
    public boolean isPlaybackActive() {
        return this.isCastPlaying();
    }

    @Override
    public boolean isLive() {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        return remoteMediaClient != null && remoteMediaClient.isLiveStream();
    }

    /**
     * Ads count as busy even while the remote player is not in the playing state.
     */
    public boolean isBusy() {
        return isPlayingAds() || isPlaying() || this.getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    @Override
    public String getAudioLanguage() {
        if (this.isCastPlaying()) {
            return this.getEnabledSubtitleLanguage();
        } else {
            return audioLanguage;
        }
    }

    @Override
    public final void refreshState() {
        if (this.isCastPlaying()) {
            BasePlayable lastStream = this.player;
            if (lastStream != null) {
                long preRollStart = lastStream.getStreamInfo().getPaddingInfo().getPre().getMillis();
                this.position = this.getRemotePosition() - preRollStart;
            }
        }
    }

    @Override
    public boolean isPlayingAds() {
        return adsPlaying;
    }

    /**
     * Only cast sessions are handled; failing to remove the message callbacks is ignored so the
     * cast listener is still removed and the dialogs closed.
     */
    @Override
    public void onSessionEnded(Session session, int error) {
        if (!(session instanceof com.google.android.gms.cast.framework.CastSession)) {

            return;
        }
        com.google.android.gms.cast.framework.CastSession castSession = (com.google.android.gms.cast.framework.CastSession) session;
        try {
            castSession.removeMessageReceivedCallbacks("urn:x-cast:com.lanvonex.cast.media");
        } catch (IOException exception) {
        }
        castSession.removeCastListener(this.castListener);

        for (CastView listener : listeners2) {
            listener.closeCastDialog();
        }
    }

    @Override
    public boolean isPlaying() {
        return this.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    @Override
    public long getDuration() {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null) {

            return -9223372036854775807L;
        }

        return remoteMediaClient.getStreamDuration();
    }

    @Override
    public boolean isAutoplay() {
        return autoplay;
    }

    @Override
    public void seekTo(long newPosition) {

        if (this.player instanceof TimeshiftSource) {
            newPosition = this.toLocalPosition(newPosition) * 1000;
        }

        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null) {

            return;
        }

        remoteMediaClient.seek(newPosition);
    }

    @Override
    public void onSessionStarting(Session session) {
        this.notifyListenersSessionEnded();
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        if (!(session instanceof com.google.android.gms.cast.framework.CastSession)) {

            return;
        }
        com.google.android.gms.cast.framework.CastSession castSession = (com.google.android.gms.cast.framework.CastSession) session;
        boolean wasLaunched = this.wasLaunched(castSession);
        Logger.logDebug(TAG2, "onSessionStarted() reached with sessionId: " + session.getSessionId()
                + " wasLaunched: " + Boolean.toString(wasLaunched));

        try {
            castSession.setMessageReceivedCallbacks("urn:x-cast:com.lanvonex.cast.media", this.messageCallback);
        } catch (IOException exception) {
        }
        castSession.getRemoteMediaClient().registerCallback(this.remoteMediaCallback);
        castSession.addCastListener(this.castListener);
        if (!wasLaunched) {
            this.refreshRemoteState();
        }

        for (CastView listener : listeners2) {
            // Views are told whether the receiver application was launched by this session.
            listener.setCastEnabled(wasLaunched);
        }
    }

    @Override
    public void playContent(BasePlayable playable, boolean restart, boolean skipAds, long position, String source) {
        if (playable == null) {
            return;
        }
        if (playable.equals(player)) {
            return;
        }
        playable.getStreamInfo().getPaddingInfo().getPre().getMillis();
        player = playable;
        updatePlayable(playable);
        loadStream(player, skipAds, position);
        for (StreamingListener listener : listeners) {
            // Listeners receive an empty list through onAvailableSpeeds after each new load.
            listener.onAvailableSpeeds(Collections.emptyList());
        }
    }

    @Override
    public void release() {
        play();
    }

    @Override
    public long getPosition() {
        return getRemotePosition();
    }

    @Override
    public boolean isBuffering() {
        return loading || getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    @Override
    public boolean isSeekable() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        return remoteMediaClient != null && remoteMediaClient.getMediaStatus() != null
                && remoteMediaClient.getMediaStatus().isMediaCommandSupported(MediaStatus.COMMAND_SEEK);
    }

    @Override
    public boolean isMuted2() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        return remoteMediaClient != null && remoteMediaClient.getMediaStatus() != null
                && remoteMediaClient.getMediaStatus().isMute();
    }

    @Override
    public boolean isTrackSelected(int type, int trackIndex) {
        return changeTrack(type, trackIndex);
    }

    @Override
    public boolean changeTrack(int type, int id) {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {

            return false;
        }

        String message;
        if (type == 2) {
            message = "changing Chromecast video tracks is currently not supported";
            Logger.logDebug(TAG2, message);
            return false;
        }

        if (type != 1 && type != 3) {
            message = "Unsupported track type " + type;
            Logger.logDebug(TAG2, message);
            return false;
        }

        selectTrack(type, id);
        List<com.lanvonex.core.model.MediaTrack> tracks = getTracks(Integer.MIN_VALUE);
        List<Long> trackIdList = new ArrayList<>();

        for (com.lanvonex.core.model.MediaTrack track : tracks) {
            if (!track.isEnabled()) {
                continue;
            }

            try {
                trackIdList.add(Long.valueOf(track.getId()));
            } catch (NumberFormatException exception) {
                Logger.logExceptionWithMessage(TAG2, "Error when converting track id", exception);
            }
        }

        long[] trackIdArray = ArrayUtils.toPrimitive(trackIdList.toArray(new Long[trackIdList.size()]));
        // The remote client is looked up again rather than reusing the earlier local variable.
        this.getRemoteMediaClient().setActiveMediaTracks(trackIdArray);

        for (StreamingListener listener : listeners) {
            listener.onStreamStarted2();
        }

        return true;
    }

    @Override
    public void pause() {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null) {

            return;
        }

        remoteMediaClient.pause();
    }

    /**
     * Dispatches on the message type; ad messages update adsPlaying and loading, volume messages
     * are only logged, and unknown types are logged with the raw text.
     */
    void handleMessage(ChromecastResponse response, String message) {
        String type = response.getType();
        switch (type) {
            case "get_system_volume":
            case "system_volume_changed":
                this.logVolumeInfo(response);
                break;
            case "ads_info_update":
                for (StreamingListener listener : listeners) {
                    // Ad cue points are forwarded through onAvailableSpeeds.
                    listener.onAvailableSpeeds(response.getAdCuePoints());
                }
                break;
            case "ads_load":
                adsPlaying = true;
                loading = false;
                for (StreamingListener listener : listeners) {
                    listener.onStreamPaused();
                }
                break;
            case "ads_stream_restore":
                loading = false;
                adsPlaying = false;
                for (StreamingListener listener : listeners) {
                    listener.onStreamError();
                }
                break;
            case "error_occurred":
                adsPlaying = false;
                loading = false;
                // An error clears ads and loading and restores autoplay before the
                // autoplay-forbidden check may report a pause.
                autoplay = true;
                this.handleAutoplayForbidden(response);
                break;
            default:
                Logger.logDebug(TAG2, "Unknown chromecast response: " + message);
                break;
        }
    }

    /**
     * Receiver method of the information broadcast about a live show change.
     * It will forward this to Chromecast.
     */
    public void onLiveShowUpdated() {
        this.handleLiveShowChange();
    }

    /**
     * Acts only for a connected live player whose remote stream type is live. While a previous
     * update is pending within the delay window, further calls are dropped; otherwise the previous
     * mapping is disposed and the current player's metadata is sent.
     */
    void handleLiveShowChange() {
        Logger.logDebug(TAG2, "onLiveShowChanged");

        if (!castSettings.isCastEnabled()
                || !this.isCastConnected()
                || !(this.player instanceof LivePlaybackInfo)
                || this.getStreamType() != MediaInfo.STREAM_TYPE_LIVE) {
            return;
        }

        if (liveShowPending) {
            return;
        }

        liveShowPending = true;
        // The delay of 1000 passed to the scheduler sets how long further live-show changes are
        // ignored.
        scheduler.reschedule(1000, this::clearLiveShowPending);
        if (liveShowSubscription != null) {
            liveShowSubscription.dispose();
        }

        this.liveShowSubscription = this.castMediaInfoMapper.toMediaInfo(this.player)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::updateLiveShowMetadata, CastHelper::logLiveShowError);
    }

    @Override
    public int getSubtitleIndex() {
        if (this.isCastPlaying()) {
            return findEnabledTrackIndex(1);
        }
        return subtitleIndex;
    }

    @Override
    public boolean isPaused() {
        return this.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    @Override
    public void stop() {
        if (this.liveShowSubscription != null) {
            this.liveShowSubscription.dispose();
        }
        if (this.mediaInfoSubscription != null) {
            this.mediaInfoSubscription.dispose();
        }
        if (this.streamSubscription != null) {
            this.streamSubscription.dispose();
        }
        // stopPlayback returns at once when there is no remote client.
        this.stopPlayback(this.getRemoteMediaClient());
    }

    /**
     * Playback stops first, then an "idle_screen" message with display set to true is sent;
     * sendMessage drops it when not connected.
     */
    public void showIdleScreen() {
        this.stop();

        JSONObject object = new JSONObject();

        try {
            object.put("type", "idle_screen");
            object.put("display", true);
            this.sendMessage(object.toString());
        } catch (JSONException ignored) {

            // ignore any exception here because there is nothing we can really do to handle this
        }
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        this.onSessionStarted(session, session.getSessionId());
        this.notifyListenersReady();
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
    }

    @Override
    public void onSessionSuspended(Session session, int statuscode) {
    }

    /**
     * Only user-resolvable Play services errors show a dialog, opened with request code 0; a
     * result of 0 means the services are available.
     */
    public void checkPlayServices(Activity activity) {
        if (!castSettings.isCastEnabled()) {
            return;
        }
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (result != 0) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.showErrorDialogFragment(activity, result, 0);
            }
        }
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    public final void addListener(CastView castListener) {
        if (castListener == null) {

            return;
        }

        // duplicate detection automatically exists because added listeners are stored in a Set
        if (this.listeners2.add(castListener)) {
            // Only a newly added listener triggers a refresh, so it receives the current remote
            // state at once.
            this.refreshRemoteState();
            Logger.logDebug(TAG2, "Successfully added the new CastListener: "
                    + castListener);
        }
    }

    /**
     * Returns early when casting is disabled, there is no client, the player is idle or ads are
     * playing. Without media info the mini controller is shown. Otherwise listeners are notified
     * and the tracks refreshed. Media matching the current player stops here; a resolution running
     * for another content id is disposed, and a new one starts only when none is running.
     */
    public void refreshRemoteState() {
        if (!castSettings.isCastEnabled()) {
            return;
        }

        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null || remoteMediaClient.getPlayerState()
                == MediaStatus.PLAYER_STATE_IDLE) {
            return;
        }

        if (this.adsPlaying) {
            return;
        }

        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {
            this.notifyListenersNoMedia();

            return;
        }

        for (StreamingListener listener : listeners) {
            listener.onStreamError();
        }

        this.scheduleTrackRefresh();
        // Media already loaded from this device is not resolved again.
        if (isCurrentMedia(mediaInfo.getContentId())) {

            return;
        }

        // Example: currentMediaId "a", remote "b" and an active subscription cause disposal and a
        // new resolution for "b"; with remote "a" the running resolution is left alone, so no
        // duplicate request is made.
        if (this.mediaInfoSubscription != null
                && !mediaInfo.getContentId().equals(currentMediaId)) {
            this.mediaInfoSubscription.dispose();
        }

        if (this.mediaInfoSubscription == null
                || this.mediaInfoSubscription.isDisposed()) {
            // The id is recorded before the request starts, so status updates that arrive
            // meanwhile see it as in progress.
            this.currentMediaId = mediaInfo.getContentId();
            this.mediaInfoSubscription = this.resolveStreamInfo(mediaInfo)
                    .subscribeOn(SchedulerProvider.getWorkScheduler())
                    .observeOn(SchedulerProvider.getSingleScheduler())
                    .subscribe(this::onStreamInfoLoaded, CastHelper::logRemoteStreamError);
        }
    }

    /**
     * Null and unknown listeners are ignored.
     */
    public final void removeListener(CastView castListener) {
        if (castListener == null) {
            return;
        }

        if (this.listeners2.remove(castListener)) {
            Logger.logDebug(TAG2, "Successfully removed the existing CastListener: "
                    + castListener);
        }
    }

    /**
     * Returns null, not an empty Single, when there is no client, the player is idle or there is
     * no media info, so callers must check for null.
     */
    public Single<SealedPlayerBase> loadCurrentStream() {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null || remoteMediaClient.getPlayerState()
                == MediaStatus.PLAYER_STATE_IDLE) {
            return null;
        }

        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {

            return null;
        }

        return this.resolveStreamInfo(mediaInfo);
    }

    /**
     * When no audio track is active, the first track's id is used as the initial selection.
     */
    public void applyAudioTrack() {
        if (!hasRemoteMedia()) {

            return;
        }

        List<MediaTrackItem> tracks = getMediaTracks(MediaTrack.TYPE_AUDIO);
        if (!tracks.isEmpty()) {
            long id = findTrackId(MediaTrack.TYPE_AUDIO);
            String initialId;
            if (id == -1) {
                initialId = tracks.get(0).getId();
            } else {
                initialId = String.valueOf(id);
            }

            this.setAudioTracks(tracks, initialId);
            for (StreamingListener listener : listeners) {
                listener.onStreamStarted2();
            }

            this.applyPendingAudioIndex();
        }
    }

    /**
     * seekTo2 adds this step to the remote position for non-timeshift players.
     */
    public void seekForward() {
        seekTo2(seekConfig.getEnd());
    }
}
