/*
 * Drives the recording controls for one show: it loads the show's channel, its remote recording
 * and its local recordings, and turns them into visible state on a main view and up to five
 * optional sub-views. attach registers the presenter as a watch listener and subscribes to
 * recorded-series changes. setShow stores the show and starts three lookups. Every lookup result,
 * series change or playback stop writes a field and calls refreshState, which asks the actions
 * provider for a RecordingMenuState and pushes it out through applyState. User actions such as
 * recording, cancelling, stopping a series or requesting a recording run as Rx jobs: the work runs
 * on the work scheduler, results arrive on the single scheduler, and all are disposed in release.
 */
package recording2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import app.base.DefaultTenantConfig;
import app.core.ProgramAvailabilityChecker;
import app.data.StringResolver;
import app.network.ZapiErrorMapper;
import app.player.playback.RecordingSource;
import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelCursorRepository;
import app.recording.settings.ChannelData;
import app.recording2.RecorderSource;
import app.recording3.RecordingAvailabilityRouter;
import app.rx2.SchedulerProvider;
import app.toast.AnalyticsTracker;

import com.lanvonex.core.epg.GetProgramInfoUseCase;
import com.lanvonex.core.model.RecordableShow;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.ShopType;
import com.lanvonex.core.player.BasePlayable;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import com.lanvonex.core.service.response.PlaylistResponse;
import com.lanvonex.core.service.response.StopDalnoVikResponse;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.network_util.exceptions.ZapiException;
import com.lanvonex.zsessionmanager.model.ZSessionInfo;

import timeshift.TimeshiftRange;

import localrecording.LocalRecordingRepository;

import logging.BuildConfigProvider;
import logging.Logger;

import mg.telma.tvplay.R;

import recording.usecase.DeleteRecordingUseCase;
import recording.usecase.RecordLpvrEpisodeUseCase;

import recording2.RecordingMenuState.PlaylistButtonState;
import recording2.RecordingMenuState.RecordingStatus;

import recording3.RecordingCanceller;
import recording3.RecordingDeleter;
import recording3.RecordingDetailsLoader;
import recording3.DalnoVikStopper;

import session2.SessionManager;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

public class RecordingPresenter<T extends RecordingView> implements WatchManager.WatchListener {
    /**
     * Log tag passed with every message this class writes to Logger.
     */
    public static final String TAG = "g0";

    /**
     * Holds the subscriptions of one-shot user actions; clear in release empties it but leaves it
     * usable for actions after a later attach.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Null before attach and after release; each result callback checks it before touching the
     * screen.
     */
    protected T view = null;
    private RecordableShow show;
    private ChannelData channelData;
    /**
     * State last passed to applyButtonState, cached so recordProgram and onPlaylistResponse can
     * act on what the button currently shows; null until a state has been applied.
     */
    private PlaylistButtonState playlistButtonState;
    /**
     * Optional sub-views, each set independently; refreshState does nothing when all five are
     * null, and each update method returns early when its own view is missing.
     */
    private RecordingButtonView buttonView;
    private RecordingListener episodeView;
    private RecordingListView listView;
    private LevelView levelView;
    private ExpirationView expirationView;
    /**
     * First entry returned by getRecordingsByProgram for the current program, or null when that
     * list is empty or the lookup failed.
     */
    private RecordingInfo recordingInfo;
    /**
     * First local recording found for the program, or null when there is none or the lookup
     * failed.
     */
    private RecorderSource recorderSource;
    /**
     * Copy of recordingInfo made on every refreshState; showRecordingPanel receives this copy
     * after a cancel succeeds.
     */
    private RecordingInfo localRecordingInfo;
    /**
     * Each lookup keeps its own handle so a new show can dispose the pending lookup before
     * starting another, and a late result for an old show cannot overwrite the fields.
     */
    private io.reactivex.disposables.Disposable channelDisposable;
    private io.reactivex.disposables.Disposable programRecordingDisposable;
    private io.reactivex.disposables.Disposable localRecordingsDisposable;
    private io.reactivex.disposables.Disposable seriesDisposable;

    private final RecordingDataSource recordingDataSource;
    private final RecordingDeleter recordingDeleter;
    private final DalnoVikStopper dalnoVikStopper;
    private final RecordingCanceller recordingCanceller;
    private final StringResolver stringResolver;
    private final ProgramAvailabilityChecker availabilityChecker;
    private final ChannelCursorRepository channelRepository;
    private final RecordingActionsProvider actionsProvider;
    private final WatchManager watchManager;
    private final ZapiErrorMapper errorMapper;
    private final ChannelAvailabilityChecker channelAvailabilityChecker;
    private final AnalyticsTracker broadcaster;
    private final RecordingRepository recordingRepository;
    private final LocalRecordingRepository localRecordingRepository;
    private final RecordingAvailabilityRouter availabilityRouter;
    private final DeleteRecordingUseCase deleteRecordingUseCase;
    private final SessionManager sessionManager;
    private final BuildConfigProvider buildConfigProvider;
    private final DefaultTenantConfig tenantConfig;

    /**
     * Only stores collaborators; nothing is loaded or subscribed until attach and setShow are
     * called.
     */
    public RecordingPresenter(RecordingDataSource recordingDataSource,
                              RecordingDeleter recordingDeleter,
                              DalnoVikStopper dalnoVikStopper,
                              RecordingCanceller recordingCanceller,
                              StringResolver stringResolver,
                              ProgramAvailabilityChecker availabilityChecker,
                              ChannelCursorRepository channelRepository,
                              RecordingActionsProvider actionsProvider,
                              WatchManager watchManager,
                              ZapiErrorMapper errorMapper,
                              ChannelAvailabilityChecker channelAvailabilityChecker,
                              AnalyticsTracker broadcaster,
                              RecordingRepository recordingRepository,
                              LocalRecordingRepository localRecordingRepository,
                              RecordingAvailabilityRouter availabilityRouter,
                              DeleteRecordingUseCase deleteRecordingUseCase,
                              GetProgramInfoUseCase getProgramInfoUseCase,
                              SessionManager sessionManager,
                              BuildConfigProvider buildConfigProvider,
                              DefaultTenantConfig tenantConfig) {
        this.recordingDataSource = recordingDataSource;
        this.recordingDeleter = recordingDeleter;
        this.dalnoVikStopper = dalnoVikStopper;
        this.recordingCanceller = recordingCanceller;
        this.stringResolver = stringResolver;
        this.availabilityChecker = availabilityChecker;
        this.channelRepository = channelRepository;
        this.actionsProvider = actionsProvider;
        this.watchManager = watchManager;
        this.errorMapper = errorMapper;
        this.channelAvailabilityChecker = channelAvailabilityChecker;
        this.broadcaster = broadcaster;
        this.recordingRepository = recordingRepository;
        this.localRecordingRepository = localRecordingRepository;
        this.availabilityRouter = availabilityRouter;
        this.deleteRecordingUseCase = deleteRecordingUseCase;
        this.sessionManager = sessionManager;
        this.buildConfigProvider = buildConfigProvider;
        this.tenantConfig = tenantConfig;
    }

    /**
     * Drops every view reference, then disposes the four lookup subscriptions, then the action
     * subscriptions, and finally unregisters from the watch manager. The show and loaded data stay
     * in place, so attach can be called again.
     */
    public void release() {
        view = null;
        buttonView = null;
        episodeView = null;
        listView = null;
        levelView = null;
        expirationView = null;

        if (channelDisposable != null) {
            channelDisposable.dispose();
            channelDisposable = null;
        }
        if (programRecordingDisposable != null) {
            programRecordingDisposable.dispose();
            programRecordingDisposable = null;
        }
        if (seriesDisposable != null) {
            seriesDisposable.dispose();
            seriesDisposable = null;
        }
        if (localRecordingsDisposable != null) {
            localRecordingsDisposable.dispose();
            localRecordingsDisposable = null;
        }
        // clear rather than dispose, because a disposed CompositeDisposable would immediately
        // dispose any action added after a re-attach.
        disposables.clear();
        watchManager.removeListener(this);
    }

    /**
     * Assumes buttonView is set; the only caller in this class, applyButtonState, has already
     * checked it.
     */
    protected void updateButtonText(int text) {
        buttonView.setRecordingButtonText(text);
    }

    /**
     * Null while the channel is loading or after the lookup failed.
     */
    protected ChannelData getChannelLogo() {
        return channelData;
    }

    public void setButtonView(RecordingButtonView view) {
        buttonView = view;
    }

    /**
     * Null without a show; loadChannel treats that as blank and skips the lookup.
     */
    protected String getChannelId() {
        return (show == null) ? null : show.getCid();
    }

    public void setExpirationView(ExpirationView expirationView) {
        this.expirationView = expirationView;
    }

    protected String getChannelName() {
        final ChannelData channelData = getChannelLogo();
        // Falls back to an empty string so messages built from it never receive null.
        return (channelData != null) ? channelAvailabilityChecker.getChannelTitle(channelData) : "";
    }

    public void setLevelView(LevelView levelView) {
        this.levelView = levelView;
    }

    /**
     * Whole minutes, truncated by integer division: a show from 0 to 5,430,000 ms gives 90, not
     * 90.5. Null without a show.
     */
    protected Long getDurationMinutes() {
        return (show != null)
                ? (show.getEndInMillis() - show.getStartInMillis()) / 60000
                : null;
    }

    public void setEpisodeView(RecordingListener view) {
        episodeView = view;
    }

    protected String getEpisodeTitle() {
        return (show != null) ? show.getEpisodeTitle() : null;
    }

    public void setSeriesView(RecordingListView view) {
        listView = view;
    }

    RecorderSource getLocalRecording() {
        return recorderSource;
    }

    protected Long getProgramId() {
        return (show != null) ? show.getProgramId() : null;
    }

    protected String getTitle() {
        // A localized placeholder replaces the title when no show is set.
        return (show != null) ? show.getTitle() : stringResolver.getString(R.string.program_info_not_available);
    }

    public RecordingInfo getRecordingInfo() {
        return recordingInfo;
    }

    public RecordingInfo getLocalRecordingInfo() {
        return localRecordingInfo;
    }

    protected Integer getSeriesId() {
        return show != null ? show.getSeriesId() : null;
    }

    /**
     * Copies the remote recording into localRecordingInfo before the early return, so the copy
     * stays current even with no sub-view. The state combines the show, the channel, both
     * recordings and two flags read from the current playable, so a change in any of them requires
     * calling this again.
     */
    protected void refreshState() {
        localRecordingInfo = getRecordingInfo();

        if (episodeView == null && listView == null && buttonView == null && expirationView == null && levelView == null) {
            return;
        }
        // Both playback flags are computed from the playable the watch manager reports at this
        // moment, not from a cached value.
        final RecordingMenuState state = actionsProvider.resolveShowState(show,
                getChannelLogo(),
                getRecordingInfo(),
                getLocalRecording(),
                isCurrentRecordingPlaying(watchManager.getPlayable()),
                isLivePlayerActive(watchManager.getPlayable()));
        applyState(state);
    }

    protected boolean hasView() {
        return view != null;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
        // A stop can end playback of this recording and of the live player, so both flags must be
        // recomputed.
        refreshState();
    }

    protected final void sendRecordingRemovedBroadcast() {
        // Broadcasts the fixed removal action so other components holding recording lists can
        // react.
        broadcaster.send(new Intent("com.lanvonex.player.action.RECORDING_REMOVED"));
    }

    /**
     * Decides by cached button state. NONE shows a not-supported message and stops. Either
     * deactivated reason shows the matching explanation. An operator shop with no remote recording
     * first checks the playlist capacity. Every other case goes straight to the subclass flow.
     */
    public void recordProgram(long programId, String contentSource) {
        if (playlistButtonState == PlaylistButtonState.NONE) {
            if (view != null) {
                view.showChannelName(stringResolver.getString(R.string.functionality_not_supported));
            }
            return;
        }

        final int textResId;
        switch (this.playlistButtonState) {
            case DEACTIVATED_REASON_LEGAL:
                textResId = R.string.recording_button_disabled_info_message;
                break;
            case DEACTIVATED_REASON_TIMESHIFT:
                textResId = R.string.recording_button_disabled_reason_timeshift;
                break;
            // -1 marks that the state has no reason message to show.
            default:
                textResId = -1;
        }

        // The reason message only reaches a visible view; without one, a deactivated tap does
        // nothing.
        if (textResId != -1) {
            if (view != null) {
                view.showRecordingProgress(textResId);
            }
        } else if (isOperatorWithoutRecording()) {
            startRecordingWithPlaylistCheck(programId, contentSource);
        } else {
            startRecordingFlow(playlistButtonState, programId, contentSource);
        }
    }

    // Subclasses provide the actual recording flow.
    protected void startRecordingFlow(PlaylistButtonState playlistButtonState, Long programId, String contentSource) {
        throw null;
    }

    public void recordCurrentProgram(String contentSource) {
        // Records the program of the show currently set.
        recordProgram(getProgramId(), contentSource);
    }

    /**
     * The three loads run independently and each result calls refreshState, so the view can be
     * redrawn several times and in any order while data arrives.
     */
    public void setShow(RecordableShow show) {
        this.show = show;
        loadChannel();
        loadProgramRecording();
        loadRecordings();
    }

    /**
     * Each emission of recorded series triggers a refresh; errors are only logged, and that
     * subscription then ends.
     */
    public void attach(T view) {
        this.view = view;

        watchManager.addListener(this);

        seriesDisposable = recordingRepository.observeRecordedSeries()
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::onRecordingsChanged, error -> {
                    Logger.logExceptionWithMessage(TAG, "error while retring series info", error);
                });
    }

    /**
     * The set itself is ignored; any change to recorded series is just a signal to recompute the
     * state.
     */
    private void onRecordingsChanged(Set series) throws Exception {
        refreshState();
    }

    /**
     * A blank channel id keeps whatever channelData was loaded before and starts no lookup.
     */
    private void loadChannel() {
        final String channelId = getChannelId();
        if (stringResolver.isBlank(channelId)) {
            return;
        }

        if (channelDisposable != null) {
            channelDisposable.dispose();
        }
        channelDisposable = channelRepository.getChannelByCid(channelId)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::onChannelLoaded, this::onChannelError);
    }

    /**
     * Skipped when recording is switched off or the show has no program id; the previous
     * recorderSource is then left as it was.
     */
    private void loadRecordings() {
        if (!availabilityChecker.isRecordingEnabled()) {
            return;
        }

        if (getProgramId() == null) {
            return;
        }

        if (localRecordingsDisposable != null) {
            localRecordingsDisposable.dispose();
        }

        localRecordingsDisposable = localRecordingRepository.localRecordingsForProgram(getProgramId(), false)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::onRecorderLoaded, this::onRecorderError);
    }

    private void onChannelLoaded(ChannelData channelData) throws Exception {
        this.channelData = channelData;
        refreshState();
    }

    /**
     * A failed lookup clears the channel, so the state is resolved as if it were unknown rather
     * than from stale data.
     */
    private void onChannelError(Throwable error) throws Exception {
        Logger.logExceptionWithMessage(TAG, "channelsDataSource error", error);
        this.channelData = null;
        refreshState();
    }

    /**
     * Only the first local recording is used; an empty list clears it.
     */
    private void onRecorderLoaded(List recorderSources) throws Exception {
        recorderSource = recorderSources.isEmpty()
                ? null
                : (RecorderSource) recorderSources.get(0);
        refreshState();
    }

    private void onRecorderError(Throwable error) throws Exception {
        Logger.logExceptionWithMessage(TAG, "Problem loading local recording for program", error);
        recorderSource = null;
        refreshState();
    }

    /**
     * Without a show or with a program id of zero or below there is nothing to look up, so the
     * state is refreshed at once with the existing data.
     */
    private void loadProgramRecording() {
        if (programRecordingDisposable != null) {
            programRecordingDisposable.dispose();
        }

        if (show == null || show.getProgramId() <= 0) {
            refreshState();
        } else {
            programRecordingDisposable = recordingDataSource
                    .getRecordingsByProgram(show.getProgramId())
                    .subscribeOn(SchedulerProvider.getWorkScheduler())
                    .observeOn(SchedulerProvider.getSingleScheduler())
                    .subscribe(this::onRecordingInfoLoaded, this::onRecordingInfoError);
        }
    }

    /**
     * Only the first recording for the program is used; an empty list clears it so the state falls
     * back to not recorded.
     */
    private void onRecordingInfoLoaded(List recordingInfos) throws Exception {
        this.recordingInfo = recordingInfos.isEmpty()
                ? null
                : (RecordingInfo) recordingInfos.get(0);
        refreshState();
    }

    private void onRecordingInfoError(Throwable error) throws Exception {
        Logger.logExceptionWithMessage(TAG, "Error updating recording data", error);
        this.recordingInfo = null;
        refreshState();
    }

    /**
     * Order matters: applyButtonState makes the button visible for any state except NONE, and
     * hideButtonIfFailed runs after it so its hide wins for a failed episode.
     */
    protected void applyState(RecordingMenuState state) {
        updateEpisodeButton(state.getStatus());
        updateRecordingState(state.getStatus());
        applyButtonState(state.getPlaylistState());
        hideButtonIfFailed(state.getStatus());
        updateQualityLabel();
        updateExpirationMessage();
    }

    /**
     * Hook for subclasses, called with the applied button state, or NONE when the button is
     * hidden; it does nothing here.
     */
    protected void onRecordingButtonStateChanged(PlaylistButtonState state) {
    }

    /**
     * Passes the local recorder id and content source to the delete use case; success shows the
     * cancel options and failure is logged before hiding the series options.
     */
    private void startLocalRecording(Long localRecordingId,
                                     String contentSource) {
        final io.reactivex.disposables.Disposable disposable = deleteRecordingUseCase.execute(
                new DeleteRecordingUseCase.DeleteParams(localRecordingId,
                        contentSource))
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::onLocalDeleteDone, this::onLocalCancelError);
        disposables.add(disposable);
    }

    /**
     * Cancels the remote recording by id; success opens the recording panel with
     * localRecordingInfo, failure shows the recording dialog.
     */
    private void startRemoteRecording(Long recordingId,
                                      String contentSource) {
        final io.reactivex.disposables.Disposable disposable = recordingCanceller.cancelRecording(
                new RecordingCanceller.CancelParams(recordingId, contentSource))
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::onPlaylistDurationLoaded, this::onPlaylistDurationError);
        disposables.add(disposable);
    }

    private void onLocalDeleteDone() throws Exception {
        if (view == null) return;
        view.showCancelOptions();
    }

    private void onLocalCancelError(Throwable error) throws Exception {
        Logger.logExceptionWithMessage(TAG, "Error cancel local recording", error);
        if (view == null) return;
        view.hideSeriesOptions();
    }

    /**
     * A remote recording takes priority; the local one is used only when no remote recording is
     * loaded, and with neither nothing happens.
     */
    @SuppressLint("CheckResult")
    protected void cancelRecording(String contentSource) {
        if (view == null) return;

        final RecordingInfo recordingInfo = getRecordingInfo();

        final RecorderSource localRecording = getLocalRecording();

        if (recordingInfo != null) {
            startRemoteRecording(recordingInfo.getId(), contentSource);
        } else if (localRecording != null) {
            startLocalRecording(localRecording.getRecorderId(), contentSource);
        }
    }

    private void onPlaylistDurationLoaded(PlaylistDurationResponse response) throws Exception {
        if (view == null) return;
        view.showRecordingPanel(getLocalRecordingInfo());
    }

    private void onPlaylistDurationError(Throwable error) throws Exception {
        if (view == null) return;
        view.showRecordingDialog();
    }

    /**
     * Prefers the duration limit in minutes and falls back to the playlist size when that limit is
     * null or zero. Example: duration null and size 50 gives 50; duration 600 gives 600. No
     * session gives 0.
     */
    private int getRecordingLimit() {
        final ZSessionInfo sessionInfo = sessionManager.getSessionInfo();
        if (sessionInfo == null) {
            return 0;
        }
        final int maxPlaylistSize = sessionInfo.getMaxPlaylistSize();
        final int maxPlaylistDurationMins = sessionInfo.getMaxPlaylistDurationMins() != null
                ? sessionInfo.getMaxPlaylistDurationMins()
                : 0;
        return maxPlaylistDurationMins != 0 ? maxPlaylistDurationMins : maxPlaylistSize;
    }

    /**
     * The id passed in is the program id from recordProgram; the decision waits for the current
     * playlist, and a failure is only logged.
     */
    private void startRecordingWithPlaylistCheck(Long recordingId, String contentSource) {
        io.reactivex.disposables.Disposable disposable = recordingRepository.getPlaylist()
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(playlistResponse -> onPlaylistResponse(recordingId, contentSource, playlistResponse),
                        RecordingPresenter::logPlaylistError);

        disposables.add(disposable);
    }

    /**
     * The second argument is the content source from recordProgram. When the show fits, the
     * subclass flow runs with the cached button state; otherwise the view shows the recording
     * limit.
     */
    private void onPlaylistResponse(Long recordingId,
                                    String trackingPage,
                                    PlaylistResponse playlistResponse) throws Exception {
        if (hasEnoughStorage(playlistResponse.getPlaylistDurationInMinutes())) {
            startRecordingFlow(playlistButtonState, recordingId, trackingPage);
        } else {
            view.showSeasonCount(getRecordingLimit());
        }
    }

    private static void logPlaylistError(Throwable error) throws Exception {
        Logger.logExceptionWithMessage(TAG, "Error while getting playlist info", error);
    }

    /**
     * True only for an operator shop when no remote recording is loaded for the program.
     */
    private boolean isOperatorWithoutRecording() {
        return getRecordingInfo() == null && tenantConfig.getShopType() == ShopType.OPERATOR;
    }

    /**
     * Adds the show's length to the minutes already used in the playlist and compares the sum with
     * the session limit. Example: 500 used plus a 90-minute show gives 590, which fits a 600
     * limit. A missing limit counts as 0, so any positive total fails.
     */
    private boolean hasEnoughStorage(int recordingDuration) {
        final ZSessionInfo sessionInfo = sessionManager.getSessionInfo();
        final int maxPlaylistDuration = sessionInfo.getMaxPlaylistDurationMins() != null
                ? sessionInfo.getMaxPlaylistDurationMins()
                : 0; // in mins
        final long totalPlaylistDuration = recordingDuration + getDurationMinutes(); // in mins

        // return true if playlist can fit the recording of the current show
        return totalPlaylistDuration <= maxPlaylistDuration;
    }

    /**
     * @param player - the current playable
     * @return true when player is playing the instance of current recording, false otherwise
     */
    private boolean isCurrentRecordingPlaying(BasePlayable player) {
        RecordingInfo currentRecordingInfo = getRecordingInfo();
        if (currentRecordingInfo == null) {
            return false;
        }
        RecordingInfo playingRecordingInfo = null;

        // Only a RecordingSource playable exposes recording info; any other playable counts as not
        // playing this recording.
        if (player instanceof RecordingSource) {
            RecordingSource recordingSource = (RecordingSource) player;
            playingRecordingInfo = recordingSource.getRecordingInfo();
        }

        return (playingRecordingInfo != null && playingRecordingInfo.getId() == currentRecordingInfo.getId());
    }

    /**
     * True only with a show, an attached main view and a playable that is a TimeshiftRange.
     */
    private boolean isLivePlayerActive(BasePlayable player) {
        return show != null && view != null && player instanceof TimeshiftRange;
    }


    /**
     * The state is cached before the null check, so recordProgram sees the latest state even when
     * no button view is attached.
     */
    private void applyButtonState(PlaylistButtonState state) {
        playlistButtonState = state;
        if (buttonView == null) {
            return;
        }

        // Null is handled like NONE: the button is hidden and subclasses are told NONE.
        if (state == null || state == PlaylistButtonState.NONE) {
            buttonView.setRecordingButtonVisibility(View.GONE);
            onRecordingButtonStateChanged(PlaylistButtonState.NONE);
        } else {
            buttonView.setRecordingButtonVisibility(View.VISIBLE);
            buttonView.setRecordingButtonIconFont(state.getFontIcon());
            // The two deactivated states keep the button visible but not activated, so a tap still
            // reaches recordProgram, which explains the reason.
            buttonView.setRecordingButtonActivated(state != PlaylistButtonState.DEACTIVATED_REASON_LEGAL && state != PlaylistButtonState.DEACTIVATED_REASON_TIMESHIFT);
            updateButtonText(state.getHintRes());
            onRecordingButtonStateChanged(state);
        }
    }

    /**
     * Hides badge and container first so a previous message disappears when the new recording has
     * no expiration or is filtered out.
     */
    private void updateExpirationMessage() {
        if (expirationView == null) {
            return;
        }

        expirationView.setBadgeVisibility(View.GONE);
        expirationView.setContainerVisibility(View.GONE);
        final RecordingInfo info = getRecordingInfo();
        if (info == null) {
            return;
        }

        final String expiration = info.getExpiration();
        if (stringResolver.isBlank(expiration)) {
            return;
        }

        // The expiry text is parsed with a fixed pattern whose trailing Z is a literal character;
        // the duration runs from now to the expiry and is negative once it has passed.
        org.joda.time.DateTime expirationTimeDate = org.joda.time.DateTime.parse(expiration, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        org.joda.time.Duration expirationInterval = new org.joda.time.Duration(org.joda.time.Instant.now(), expirationTimeDate);

        // Truncated to whole days: 47 hours gives 1, but hours up to 48 are shown in the hours
        // form anyway.
        int diffInDays = (int) expirationInterval.getStandardDays();
        // In expiring-soon mode, recordings more than 7 days away show nothing; a past expiry has
        // negative days and still passes.
        if (expirationView.isExpiringSoon() && diffInDays > 7) {
            return;
        }

        int diffInHours = (int) expirationInterval.getStandardHours();

        // Past expiry is checked first, so the negative hour count never reaches the plural text.
        // Example: 30 hours left gives the hours form with 30; 72 hours gives the days form with
        // 3.
        if (expirationTimeDate.isBeforeNow()) {
            expirationView.setExpirationText(stringResolver.getString(R.string.recording_expired));
            expirationView.showExpired();
        } else if (diffInHours <= 48) {
            expirationView.setExpirationText(stringResolver.getQuantityString(R.plurals.recording_expiration_hours, diffInHours, diffInHours));
        } else {
            expirationView.setExpirationText(stringResolver.getQuantityString(R.plurals.recording_expiration_days, diffInDays, diffInDays));
        }
        expirationView.setContainerVisibility(View.VISIBLE);
        expirationView.setBadgeVisibility(View.VISIBLE);
    }

    /**
     * The label appears only for an "sd" level, compared ignoring case and wrapped in parentheses,
     * so "SD" becomes "(SD)"; any other level hides it.
     */
    private void updateQualityLabel() {
        if (levelView == null) {
            return;
        }

        final RecordingInfo info = getRecordingInfo();
        if (info == null) {
            levelView.setLevelVisibility(View.GONE);
            return;
        }

        final String level = info.getLevel();
        if (!level.equalsIgnoreCase("sd")) {
            levelView.setLevelVisibility(View.GONE);
            return;
        }

        levelView.setLevelText(String.format("(%s)", level));
        levelView.setLevelVisibility(View.VISIBLE);
    }

    /**
     * onLoadFailed is called before every branch. Null, NONE and a failed episode hide the
     * control; partial failure hides it and also reloads recordings; any other status shows the
     * control with that status's icon.
     */
    private void updateEpisodeButton(RecordingStatus status) {
        if (episodeView == null) {
            return;
        }

        episodeView.onLoadFailed();

        if (status == null || status == RecordingStatus.NONE) {
            episodeView.onSeriesUpdated(View.GONE);
            return;
        }

        if (status == RecordingStatus.EPISODE_RECORDING_FAILED) {
            episodeView.onSeriesUpdated(View.GONE);
            return;
        }

        if (status == RecordingStatus.EPISODE_RECORDING_FAILED_PARTIALLY) {
            episodeView.onSeriesUpdated(View.GONE);
            episodeView.onRecordingsReloaded();
            return;
        }

        episodeView.onSeriesDeleted(status.getIcon());
        episodeView.onSeriesUpdated(View.VISIBLE);
    }

    /**
     * Needs both the main view and the list view. NONE hides the count and the recordings; a
     * failed episode shows the empty state and then, like every other status, the status text and
     * the count.
     */
    private void updateRecordingState(RecordingStatus status) {
        if (!hasView() || status == null || listView == null) {
            return;
        }

        if (status == RecordingStatus.NONE) {
            listView.showRecordingCount(View.GONE);
            listView.hideRecordings();
            return;
        }

        if (status == RecordingStatus.EPISODE_RECORDING_FAILED) {
            listView.showEmptyState();
        }
        listView.showRecordingTitle(stringResolver.getString(status.getText()));
        listView.showRecordingCount(View.VISIBLE);
    }

    /**
     * Needs an attached view and a program id; the router decides which kind of recording is made
     * and returns a typed result.
     */
    protected void handleNewRecordingStatus(String contentSource) {
        final Long programId = getProgramId();
        if (view == null || programId == null) {
            return;
        }

        final io.reactivex.disposables.Disposable disposable = availabilityRouter.recordEpisode(programId, contentSource)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::handleAvailabilityResult, RecordingPresenter::logRecordingProblem);
        disposables.add(disposable);
    }

    /**
     * Three result kinds are handled; any other result leaves the screen unchanged.
     */
    private void handleAvailabilityResult(RecordingAvailabilityRouter.Result result) throws Exception {
        if (result instanceof RecordingAvailabilityRouter.Result.NpvrResult) {
            handleRecordingDetails(((RecordingAvailabilityRouter.Result.NpvrResult) result).getNpvrResult());
        } else if (result instanceof RecordingAvailabilityRouter.Result.LpvrResult) {
            handleStorageState(((RecordingAvailabilityRouter.Result.LpvrResult) result).getLpvrResult());
        } else if (result instanceof RecordingAvailabilityRouter.Result.UserNotRecordingEligible) {
            view.showRecordingLimit();
            Logger.logDebug(TAG, "User is not recording eligible");
        }
    }

    /**
     * Only the error message is logged, at debug level.
     */
    private static void logRecordingProblem(Throwable error) throws Exception {
        Logger.logDebug(TAG, "Problem recording" + error.getMessage());
    }

    /**
     * Maps each local recording result to its own view call; unlisted results show the debug
     * message in debug builds, with "Unknown" when the result carries none, and a generic notice
     * otherwise.
     */
    private void handleStorageState(RecordLpvrEpisodeUseCase.RecordResult result) {
        if (view == null) {
            return;
        }


        if (result instanceof RecordLpvrEpisodeUseCase.RecordResult.Success) {
            view.showRecordingAdded();
        } else if (result instanceof RecordLpvrEpisodeUseCase.RecordResult.Cancelled) {
            view.showChannelName(stringResolver.getString(R.string.lpvr_storage_announced_not_masterbox));
        } else if (result instanceof RecordLpvrEpisodeUseCase.RecordResult.Pending) {
            view.hideRecordingPanel();
        } else if (result instanceof RecordLpvrEpisodeUseCase.RecordResult.NotFound) {
            view.showRecordingRemoved();
        } else if (result instanceof RecordLpvrEpisodeUseCase.RecordResult.Conflict) {
            view.showRecordingSuccess();
        } else if (result instanceof RecordLpvrEpisodeUseCase.RecordResult.CollidingRecordingError) {
            RecordLpvrEpisodeUseCase.RecordResult.CollidingRecordingError collidingError = (RecordLpvrEpisodeUseCase.RecordResult.CollidingRecordingError) result;
            view.showEpisodeInfo(collidingError.getCollidingTitle(), collidingError.getRequestedTitle(), collidingError.getCollidingRecordings());
        } else {
            if (buildConfigProvider.isDebugBuild()) {
                final String exception = (result instanceof RecordLpvrEpisodeUseCase.RecordResult.GenericError) ? ((RecordLpvrEpisodeUseCase.RecordResult.GenericError) result).getDebugMessage() : "Unknown";
                view.showChannelName(stringResolver.getFormattedString(R.string.unknown_error, " (" + exception + ")"));

            } else {
                view.showRecordingNotice();
            }
        }
    }

    @SuppressLint("CheckResult")
    protected void requestRecording(boolean isForceRecord, String contentSource) {
        final Long programId = getProgramId();
        if (programId == null) {
            return;
        }

        final io.reactivex.disposables.Disposable disposable = recordingDeleter.deleteRecording(new RecordingDeleter.DeleteParams.DeleteById(programId, isForceRecord, contentSource))
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::handleRecordingDetailsLoaded, error -> handleRecordingError(contentSource, error));
        disposables.add(disposable);
    }

    /**
     * Success shows program and episode titles. A precondition failure shows the recording limit
     * for an operator shop and closes the dialog otherwise. Other results follow the debug versus
     * release split.
     */
    private void handleRecordingDetails(RecordingDetailsLoader.RecordingDetailsResult result) {
        if (view == null) {
            return;
        }

        if (result instanceof RecordingDetailsLoader.RecordingDetailsResult.Success) {
            RecordingDetailsLoader.RecordingDetailsResult.Success success =
                    (RecordingDetailsLoader.RecordingDetailsResult.Success) result;
            view.showRecordingMessage(success.getProgramTitle(), success.getEpisodeTitle());
        } else if (result instanceof RecordingDetailsLoader.RecordingDetailsResult.PreconditionRequired) {
            if (tenantConfig.getShopType() == ShopType.OPERATOR) {
                view.showSeasonCount(getRecordingLimit());
            } else {
                view.dismissRecordingDialog();
            }
        } else {
            if (buildConfigProvider.isDebugBuild()) {
                final String exception = (result instanceof RecordingDetailsLoader.RecordingDetailsResult.GenericError) ? ((RecordingDetailsLoader.RecordingDetailsResult.GenericError) result).getDebugMessage() : "Unknown";
                view.showChannelName(stringResolver.getFormattedString(R.string.unknown_error, " (" + exception + ")"));

            } else {
                view.showRecordingLimit();
            }
        }
    }

    /**
     * Only a failed episode hides the button; other statuses leave the visibility set by
     * applyButtonState.
     */
    private void hideButtonIfFailed(RecordingStatus status) {
        if (status == RecordingStatus.EPISODE_RECORDING_FAILED && buttonView != null) {
            buttonView.hideRecordingButton();
        }
    }

    /**
     * 409 reads how many items would be recorded from the num_to_record error parameter and asks
     * for confirmation; for example "12" gives confirmCancel with 12, and confirming sends the
     * request again with force set. 428 is handled like a precondition failure; every other status
     * shows the recording options.
     */
    private void handleRecordingError(String contentSource, Throwable recordSeriesError) throws Exception {
        if (view == null) {
            return;
        }


        final ZapiException exception = errorMapper.toZapiException(recordSeriesError);
        if (exception.getStatusCode() == 409) {
            final int seasonCount = Integer.parseInt(exception.getErrorParameter("num_to_record"));
            view.confirmCancel(seasonCount, getTitle(), () -> retryRecording(contentSource));
        } else if (exception.getStatusCode() == 428) {
            if (tenantConfig.getShopType() == ShopType.OPERATOR) {
                view.showSeasonCount(getRecordingLimit());
            } else {
                view.showSeriesOptions();
            }
        } else {
            view.showRecordingOptions();
        }
    }

    /**
     * Returns Unit so it matches the Kotlin function type taken by the confirmation callback.
     */
    private Unit retryRecording(String contentSource) {
        requestRecording(true, contentSource);
        return Unit.INSTANCE;
    }

    @SuppressLint("CheckResult")
    protected void stopDalnoVik(int seriesId, String cid, String contentSource) {
        final io.reactivex.disposables.Disposable disposable = dalnoVikStopper.stopDalnoVik(new DalnoVikStopper.StopSeriesParams(seriesId, cid, contentSource))
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::onSeriesStopped, this::onSeriesStopError);
        disposables.add(disposable);
    }

    private void onSeriesStopped(StopDalnoVikResponse stopDalnoVikResponse) throws Exception {
        if (view == null) {
            return;
        }

        view.showRecordingFailure(getTitle(), getChannelName());
    }

    private void onSeriesStopError(Throwable error) throws Exception {
        if (view == null) {
            return;
        }

        view.refreshRecordings();
    }

    /**
     * The result's contents are not read; the message uses the current show title, episode title
     * and channel name.
     */
    private void handleRecordingDetailsLoaded(RecordSeriesResult result) throws Exception {
        if(view == null) {
            return;
        }

        view.showRecordingInfo(getTitle(), getEpisodeTitle(), getChannelName());
    }
}
