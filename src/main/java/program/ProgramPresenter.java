/*
 * Drives the program bottom sheet on top of the shared recording presenter. Each new menu state is
 * emitted on recordingInfoSubject and becomes the sheet's action list, with a favorites add or
 * remove entry placed first when favorites are available. Recording button taps and sheet
 * selections are routed to the base class's record, cancel and series operations, and most of them
 * close the sheet afterwards. attachView keeps a local list of PVR channels, which updateFavorite
 * turns into the full ordered cid list sent to the favorites service. Removing a favorite offers
 * an undo that puts the channel back at its old position.
 */
package program;

import androidx.fragment.app.FragmentManager;

import app.base.DefaultTenantConfig;
import app.core.ProgramAvailabilityChecker;
import app.data.StringResolver;
import app.network.ZapiErrorMapper;
import app.recording3.RecordingAvailabilityRouter;
import app.rx2.SchedulerProvider;
import app.toast.AnalyticsTracker;

import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.epg.GetProgramInfoUseCase;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelCursorRepository;
import app.recording.settings.ChannelData;

import io.reactivex.disposables.Disposable;

import com.google.common.base.Optional;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import localrecording.LocalRecordingRepository;

import logging.BuildConfigProvider;
import logging.Logger;

import mg.telma.tvplay.R;

import recording.usecase.DeleteRecordingUseCase;

import recording3.RecordingCanceller;
import recording3.RecordingDeleter;
import recording3.DalnoVikStopper;

import recording2.RecordingMenuState;
import recording2.RecordingActionsProvider;
import recording2.RecordingDataSource;
import recording2.RecordingPresenter;
import recording2.RecordingRepository;

import session2.SessionManager;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * Responsible for showing and handling user input for program bottom sheet.
 */
public class ProgramPresenter extends RecordingPresenter<ProgramView>
        implements ProgramBottomSheetDialogFragment.ActionListener {

    private final FragmentManager fragmentManager;
    private final ProgramBottomSheetDialogFragment.Factory bottomSheetFactory;
    private final ZapiService.ZapiServiceStarter favoritesService;
    private final ChannelCursorRepository favoriteRepository;
    private final ChannelLogoUriFactory channelLogoUriFactory;
    private final ChannelAvailabilityChecker channelNameFormatter;
    private final StringResolver resources;
    /**
     * When set, the sheet header is told an info entry exists (dismissListener != null), and
     * onInfoClicked calls it; release clears it.
     */
    private DismissListener dismissListener;

    /**
     * Channel subscription from attachView; it is replaced on each attach and disposed on release.
     */
    private Disposable subscription;
    /**
     * Null when no sheet is open; dismissBottomSheet resets it, so the next show builds a new
     * sheet from the current sheetItems.
     */
    private ProgramBottomSheetDialogFragment bottomSheet;
    /**
     * Set from outside; updateSheetItems adds a favorites entry only while this is true.
     */
    private boolean favoritesAvailable;
    /**
     * Last channel list from the repository, in favorite order. It starts empty so updateFavorite
     * works before the first emission.
     */
    private List<ChannelData> favorites = new ArrayList<>();
    /**
     * Emits once per applyState. Being a PublishSubject, it gives late subscribers no earlier
     * value; absent means no local recording info.
     */
    private PublishSubject<Optional<RecordingInfo>> recordingInfoSubject = PublishSubject.create();
    /**
     * Actions handed to the factory when a sheet is created; an existing sheet keeps the list it
     * was built with.
     */
    private List<RecordingMenuState.RecordingAction> sheetItems = new ArrayList<>();

    public ProgramPresenter(
        RecordingDataSource presenterDeps,
        RecordingDeleter recordingDeps,
        DalnoVikStopper recordingDeleter,
        RecordingCanceller programNav,
        FragmentManager fragmentManager,
        StringResolver resources,
        ProgramAvailabilityChecker bottomSheetDeps,
        ChannelCursorRepository favoriteRepository,
        ProgramBottomSheetDialogFragment.Factory bottomSheetFactory,
        ZapiService.ZapiServiceStarter favoritesService,
        LocalRecordingRepository favoritesProvider,
        RecordingActionsProvider channelsProvider,
        WatchManager service,
        ZapiErrorMapper cacheProvider,
        ChannelAvailabilityChecker favoriteFormatterProvider,
        AnalyticsTracker settingsProvider,
        RecordingRepository epgProvider,
        ChannelLogoUriFactory logoProvider,
        RecordingAvailabilityRouter controllerProvider,
        DeleteRecordingUseCase deleteRecordingUseCase,
        GetProgramInfoUseCase getProgramInfoUseCase,
        SessionManager sessionManager,
        BuildConfigProvider logger,
        DefaultTenantConfig trackingProvider
    ) {
        super(
                presenterDeps,
                recordingDeps,
                recordingDeleter,
                programNav,
                resources,
                bottomSheetDeps,
                favoriteRepository,
                channelsProvider,
                service,
                cacheProvider,
                favoriteFormatterProvider,
                settingsProvider,
                epgProvider,
                favoritesProvider,
                controllerProvider,
                deleteRecordingUseCase,
                getProgramInfoUseCase,
                sessionManager,
                logger,
                trackingProvider
        );
        this.fragmentManager = fragmentManager;
        this.resources = resources;
        this.favoriteRepository = favoriteRepository;
        this.bottomSheetFactory = bottomSheetFactory;
        this.favoritesService = favoritesService;
        this.channelLogoUriFactory = logoProvider;
        this.channelNameFormatter = favoriteFormatterProvider;
    }

    @Override
    protected void applyState(RecordingMenuState newState) {
        // The base class applies the state first, so getLocalRecordingInfo and getChannelLogo
        // below read the new state.
        super.applyState(newState);
        recordingInfoSubject.onNext(Optional.fromNullable(getLocalRecordingInfo()));
        // The list from newState is changed in place and then kept as sheetItems.
        updateSheetItems(newState.getActions());
    }

    @Override
    protected void handleNewRecordingStatus(String source) {
        super.handleNewRecordingStatus(source);
        // The sheet closes after the base handling, whether the action came from the button or
        // from the sheet.
        dismissBottomSheet();
    }

    @Override
    protected void cancelRecording(String source) {
        super.cancelRecording(source);
        dismissBottomSheet();
    }

    @Override
    public void release() {
        super.release();
        dismissListener = null;
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Used by the playing variants once the view confirms through runRecordingAction; it cancels
     * first, then sends the removal broadcast.
     */
    private void refreshAfterUpdate(String source) {
        cancelRecording(source);
        sendRecordingRemovedBroadcast();
    }

    @Override
    protected void startRecordingFlow(
        RecordingMenuState.PlaylistButtonState recordingButtonIcon,
        Long programId,
        String source
    ) {
        // Stacked states open the sheet so the user can choose an action. PLUS records directly,
        // CHECKMARK cancels, and CHECKMARK_PLAYING first asks the view; without a view,
        // CHECKMARK_PLAYING does nothing.
        switch (recordingButtonIcon) {
            case PLUS:
                handleNewRecordingStatus(source);
                break;
            case PLUS_STACKED:
                showBottomSheet(source);
                break;
            case CHECKMARK:
                cancelRecording(source);
                break;
            case CHECKMARK_PLAYING:
                if (view != null) {
                    view.runRecordingAction(() -> onPlayingRecord(source));
                }
                break;
            case CHECKMARK_STACKED:
            case CHECKMARK_STACKED_PLAYING:
                showBottomSheet(source);
                break;
        }
    }

    /**
     * Returns Unit so it can be passed as the Kotlin function that runRecordingAction expects.
     */
    private Unit onPlayingRecord(String source) {
        refreshAfterUpdate(source);
        return Unit.INSTANCE;
    }

    public void attachView(ProgramView recordingView) {
        super.attach(recordingView);
        // Disposing first means repeated attaches leave one subscription; each emission replaces
        // favorites on the single scheduler.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = favoriteRepository.getPvrChannels().subscribeOn(SchedulerProvider.getWorkScheduler()).
                observeOn(SchedulerProvider.getSingleScheduler()).
                subscribe(this::setFavorites, ProgramPresenter::logChannelsError);
    }

    private static void logChannelsError(Throwable throwable) throws Exception {
        Logger.logExceptionWithMessage(TAG, "channelsDataSource error", throwable);
    }

    @Override
    public void onInfoClicked() {
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void onActionSelected(RecordingMenuState.RecordingAction action, String source) {
        // The two disabled reasons only show a message. The favorites entries pass index -1, so
        // updateFavorite keeps the channel's current position.
        switch (action) {
            case CANCEL_EPISODE:
            case CANCEL_RECORDING:
                cancelRecording(source);
                break;
            case CANCEL_SERIES:
                cancelDalnoVik(source);
                break;
            case RECORD_PROGRAM:
            case RECORD_EPISODE:
                handleNewRecordingStatus(source);
                break;
            case RECORD_SERIES:
                recordSeries(source);
                break;
            case RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT:
                if (view != null) {
                    view.showRecordingProgress(R.string.recording_button_disabled_reason_timeshift);
                }
                break;
            case RECORD_PROGRAM_DISABLED_REASON_LEGAL:
                if (view != null) {
                    view.showRecordingProgress(R.string.recording_button_disabled_info_message);
                }
                break;
            case CANCEL_RECORDING_PLAYING:
            case CANCEL_EPISODE_PLAYING:
                if (view != null) {
                    view.runRecordingAction(() -> onPlayingCancel(source));
                }
                break;
            case ADD_TO_FAVORITES:
                setFavorite(true /* addFavorite */);
                break;
            case REMOVE_FROM_FAVORITES:
                setFavorite(false /* addFavorite */);
                break;
        }
    }

    private Unit onPlayingCancel(String source) {
        refreshAfterUpdate(source);
        return Unit.INSTANCE;
    }

    private void cancelDalnoVik(String source) {
        Integer seriesId = getSeriesId();
        String channelId = getChannelId();
        // Needs a view, a series id and a channel id; if any is missing nothing happens and the
        // sheet stays open.
        if (hasView() && seriesId != null && channelId != null) {
            stopDalnoVik(seriesId, channelId, source);
            dismissBottomSheet();
        }
    }

    private void recordSeries(String source) {
        Long programId = getProgramId();
        // Without a view or program id nothing is requested and the sheet stays open.
        if (hasView() && programId != null) {
            requestRecording(false, source);
            dismissBottomSheet();
        }
    }

    public Observable<Optional<RecordingInfo>> getRecordingInfoObservable() {
        return recordingInfoSubject;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void showBottomSheet(String source) {
        // The first call creates the sheet from the current sheetItems. If the sheet is already
        // added, the call returns so it is not shown twice; an existing sheet that is not added is
        // shown again with fresh header data.
        if (bottomSheet == null) {
            bottomSheet = bottomSheetFactory.create(sheetItems);
            bottomSheet.setListener(this);
        } else if (bottomSheet.isAdded()) {
            return;
        }
        ChannelData channel = getChannelLogo();
        // Logo is requested at the 84x48 size on a white background.
        String logoUrl = channelLogoUriFactory.getLogoUri(channel, ChannelData.LOGO_84X48, LogoBackColor.WHITE);
        BaseProgramBottomSheet sheet = new BaseProgramBottomSheet(
            getTitle(), getEpisodeTitle(), logoUrl, dismissListener != null, source
        );
        bottomSheet.show(fragmentManager, sheet);
    }

    public void setFavoritesAvailable(boolean favoritesAvailable) {
        this.favoritesAvailable = favoritesAvailable;
    }

    private void setFavorites(List<ChannelData> favorites) throws Exception {
        this.favorites = favorites;
    }

    /**
     * Adds the current channel to the favorites or removes it from them.
     */
    private void setFavorite(boolean addFavorite) {
        updateFavorite(addFavorite, -1 /* index */);
    }

    /**
     * Traced with favorites [A,B,C]. Removing B: the copy is [A,B,C] with index 1, B is taken out
     * and [A,C] is sent. Undo calls this with index 1 and puts B back, giving [A,B,C]. Adding A,
     * which is already present, removes it and reinserts it at 0, so there is no duplicate. Adding
     * a new D appends it.
     */
    private void updateFavorite(boolean addFavorite, int index) {
        if (view == null) {
            return;
        }
        List<String> favoriteCids = new ArrayList<>();
        String cidToAdd = getChannelId();
        int currentIndex = addFavoriteNames(favoriteCids, cidToAdd);
        ChannelData channelToAdd = getChannelLogo();
        // The current entry is removed for both add and remove, so the sent list never holds the
        // cid twice.
        if (currentIndex != -1) {
            favoriteCids.remove(currentIndex);
        }

        if (index == -1) {
            index = currentIndex;
        }
        // An index equal to the size appends at the end; an out-of-range index also appends, e.g.
        // undo index 5 on a two-item list.
        if (addFavorite && index != -1 && index >= 0 && index <= favoriteCids.size()) {
            favoriteCids.add(index, cidToAdd);
        } else if (addFavorite) {
            favoriteCids.add(cidToAdd);
        }

        // The full ordered list is sent, not a single change.
        favoritesService.startFavoritesUpdate(favoriteCids);

        dismissBottomSheet();

        ProgramView recordingView = this.view;
        if (recordingView == null) {
            return;
        }

        // An undo is offered only for a removal whose channel is known; currentIndex is captured
        // so the undo restores the old position.
        if (!addFavorite && channelToAdd != null) {
            String undoMessage = resources.getFormattedString(
                    R.string.undo_favorites_removed,
                    channelNameFormatter.getChannelTitle(channelToAdd));
            recordingView.showUndo(undoMessage, () -> undoFavoriteRemoval(currentIndex));
        }
    }

    private Unit undoFavoriteRemoval(int index) {
        updateFavorite(true /* addFavorite */, index);
        return Unit.INSTANCE;
    }

    /**
     * Copies every cid in order into favoriteCids and returns the index of the last match, or -1
     * when cidTofind is null or absent; e.g. finding A in [A,B,A] gives 2.
     */
    private int addFavoriteNames(List<String> favoriteCids, String cidTofind) {
        final int size = favorites.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            String favoriteCid = favorites.get(i).getCid();
            if (cidTofind != null && cidTofind.equals(favoriteCid)) {
                index = i;
            }
            favoriteCids.add(favoriteCid);
        }
        return index;
    }

    private void dismissBottomSheet() {
        if (bottomSheet == null) {
            return;
        }
        // The listener is detached first so a closing sheet sends no further actions to this
        // presenter.
        bottomSheet.setListener(null);
        bottomSheet.dismissIfAttached();
        bottomSheet = null;
    }

    private void updateSheetItems(List<RecordingMenuState.RecordingAction> items) {
        ChannelData channel = getChannelLogo();
        // A channel with a favorite order gets REMOVE_FROM_FAVORITES, any other gets
        // ADD_TO_FAVORITES. The entry goes to index 0 so it is listed first.
        if (channel != null && favoritesAvailable) {
            RecordingMenuState.RecordingAction item = channel.getHasFavoriteOrder() ?
                RecordingMenuState.RecordingAction.REMOVE_FROM_FAVORITES
                : RecordingMenuState.RecordingAction.ADD_TO_FAVORITES;
            items.add(0, item);
        }
        sheetItems = items;
    }
}
