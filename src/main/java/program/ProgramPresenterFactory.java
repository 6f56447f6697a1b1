/*
 * Dagger factory for ProgramPresenter. It holds one provider per presenter constructor argument,
 * and on request resolves them all and passes them in the constructor's order. The constructor and
 * create take the same twenty-four providers in the same order. newInstance builds a presenter
 * from values that are already resolved, so get is just newInstance applied to the provider
 * results. Nothing is cached: each get call produces a separate presenter from whatever the
 * providers return at that moment.
 */
package program;

import androidx.fragment.app.FragmentManager;

import app.base.DefaultTenantConfig;
import app.core.ProgramAvailabilityChecker;
import app.data.StringResolver;
import app.network.ZapiErrorMapper;
import app.recording3.RecordingAvailabilityRouter;
import app.toast.AnalyticsTracker;

import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.epg.GetProgramInfoUseCase;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelCursorRepository;

import localrecording.LocalRecordingRepository;

import logging.BuildConfigProvider;

import recording.usecase.DeleteRecordingUseCase;

import recording3.RecordingCanceller;
import recording3.RecordingDeleter;
import recording3.DalnoVikStopper;

import recording2.RecordingActionsProvider;
import recording2.RecordingDataSource;
import recording2.RecordingRepository;

import session2.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Implements the Dagger factory contract so the injection graph can ask it for presenters. It
 * keeps no state beyond the providers.
 */
public final class ProgramPresenterFactory implements Factory<ProgramPresenter> {

    /**
     * Field names do not follow the types they provide; for example, favoriteDeps supplies the
     * recording deleter and reminderProvider the delete recording use case. The Provider type
     * parameter is what decides where each value ends up.
     */
    private final Provider<RecordingDataSource> presenterDeps;
    private final Provider<RecordingDeleter> favoriteDeps;
    private final Provider<DalnoVikStopper> recordingDeps;
    private final Provider<RecordingCanceller> episodeDeps;
    /**
     * The fragment manager and sheet factory supplied here are what the presenter uses to create
     * and show its bottom sheet.
     */
    private final Provider<FragmentManager> fragmentManagerProvider;
    private final Provider<StringResolver> resourcesProvider;
    private final Provider<ProgramAvailabilityChecker> bottomSheetDeps;
    private final Provider<ChannelCursorRepository> favoriteRepositoryProvider;
    private final Provider<ProgramBottomSheetDialogFragment.Factory> bottomSheetFactoryProvider;
    private final Provider<ZapiService.ZapiServiceStarter> favoritesServiceProvider;
    private final Provider<LocalRecordingRepository> favoritesProvider;
    private final Provider<RecordingActionsProvider> channelsProvider;
    private final Provider<WatchManager> serviceProvider;
    private final Provider<ZapiErrorMapper> cacheProvider;
    private final Provider<ChannelAvailabilityChecker> favoriteFormatterProvider;
    private final Provider<AnalyticsTracker> settingsProvider;
    private final Provider<RecordingRepository> epgProvider;
    private final Provider<ChannelLogoUriFactory> logoProvider;
    private final Provider<RecordingAvailabilityRouter> controllerProvider;
    private final Provider<DeleteRecordingUseCase> reminderProvider;
    private final Provider<GetProgramInfoUseCase> timeProvider;
    private final Provider<SessionManager> uiProvider;
    private final Provider<BuildConfigProvider> loggerProvider;
    private final Provider<DefaultTenantConfig> trackingProvider;

    /**
     * Parameters arrive as provider, provider2 and so on up to provider24, in the presenter
     * constructor's order. Each is stored unresolved, so no dependency is created until get is
     * called.
     */
    public ProgramPresenterFactory(
            Provider<RecordingDataSource> provider,
            Provider<RecordingDeleter> provider2,
            Provider<DalnoVikStopper> provider3,
            Provider<RecordingCanceller> provider4,
            Provider<FragmentManager> provider5,
            Provider<StringResolver> provider6,
            Provider<ProgramAvailabilityChecker> provider7,
            Provider<ChannelCursorRepository> provider8,
            Provider<ProgramBottomSheetDialogFragment.Factory> provider9,
            Provider<ZapiService.ZapiServiceStarter> provider10,
            Provider<LocalRecordingRepository> provider11,
            Provider<RecordingActionsProvider> provider12,
            Provider<WatchManager> provider13,
            Provider<ZapiErrorMapper> provider14,
            Provider<ChannelAvailabilityChecker> provider15,
            Provider<AnalyticsTracker> provider16,
            Provider<RecordingRepository> provider17,
            Provider<ChannelLogoUriFactory> provider18,
            Provider<RecordingAvailabilityRouter> provider19,
            Provider<DeleteRecordingUseCase> provider20,
            Provider<GetProgramInfoUseCase> provider21,
            Provider<SessionManager> provider22,
            Provider<BuildConfigProvider> provider23,
            Provider<DefaultTenantConfig> provider24) {
        // The assignments keep that positional order: provider is the first constructor argument,
        // provider2 the second, and so on through provider24.
        this.presenterDeps = provider;
        this.favoriteDeps = provider2;
        this.recordingDeps = provider3;
        this.episodeDeps = provider4;
        this.fragmentManagerProvider = provider5;
        this.resourcesProvider = provider6;
        this.bottomSheetDeps = provider7;
        this.favoriteRepositoryProvider = provider8;
        this.bottomSheetFactoryProvider = provider9;
        this.favoritesServiceProvider = provider10;
        this.favoritesProvider = provider11;
        this.channelsProvider = provider12;
        this.serviceProvider = provider13;
        this.cacheProvider = provider14;
        this.favoriteFormatterProvider = provider15;
        this.settingsProvider = provider16;
        this.epgProvider = provider17;
        this.logoProvider = provider18;
        this.controllerProvider = provider19;
        this.reminderProvider = provider20;
        this.timeProvider = provider21;
        this.uiProvider = provider22;
        this.loggerProvider = provider23;
        this.trackingProvider = provider24;
    }

    /**
     * Every provider is resolved here, once per call. An exception from a provider propagates out
     * of get, and any returned value reaches the presenter unchecked.
     */
    @Override
    public ProgramPresenter get() {
        // The arguments must stay in the same order as the parameters of newInstance.
        return newInstance(this.presenterDeps.get(), this.favoriteDeps.get(), this.recordingDeps.get(), this.episodeDeps.get(), this.fragmentManagerProvider.get(), this.resourcesProvider.get(), this.bottomSheetDeps.get(), this.favoriteRepositoryProvider.get(), this.bottomSheetFactoryProvider.get(), this.favoritesServiceProvider.get(), this.favoritesProvider.get(), this.channelsProvider.get(), this.serviceProvider.get(), this.cacheProvider.get(), this.favoriteFormatterProvider.get(), this.settingsProvider.get(), this.epgProvider.get(), this.logoProvider.get(), this.controllerProvider.get(), this.reminderProvider.get(), this.timeProvider.get(), this.uiProvider.get(), this.loggerProvider.get(), this.trackingProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameter order. It returns a factory
     * that has not resolved anything yet.
     */
    public static ProgramPresenterFactory create(
            Provider<RecordingDataSource> provider,
            Provider<RecordingDeleter> provider2,
            Provider<DalnoVikStopper> provider3,
            Provider<RecordingCanceller> provider4,
            Provider<FragmentManager> provider5,
            Provider<StringResolver> provider6,
            Provider<ProgramAvailabilityChecker> provider7,
            Provider<ChannelCursorRepository> provider8,
            Provider<ProgramBottomSheetDialogFragment.Factory> provider9,
            Provider<ZapiService.ZapiServiceStarter> provider10,
            Provider<LocalRecordingRepository> provider11,
            Provider<RecordingActionsProvider> provider12,
            Provider<WatchManager> provider13,
            Provider<ZapiErrorMapper> provider14,
            Provider<ChannelAvailabilityChecker> provider15,
            Provider<AnalyticsTracker> provider16,
            Provider<RecordingRepository> provider17,
            Provider<ChannelLogoUriFactory> provider18,
            Provider<RecordingAvailabilityRouter> provider19,
            Provider<DeleteRecordingUseCase> provider20,
            Provider<GetProgramInfoUseCase> provider21,
            Provider<SessionManager> provider22,
            Provider<BuildConfigProvider> provider23,
            Provider<DefaultTenantConfig> provider24) {
        // Passes the twenty-four providers through unchanged and in order.
        return new ProgramPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24);
    }

    /**
     * Builds a presenter from resolved values without going through providers. The parameters
     * follow the ProgramPresenter constructor's order and are passed through unchanged.
     */
    public static ProgramPresenter newInstance(
            RecordingDataSource recordingDataSource,
            RecordingDeleter recordingDeleter,
            DalnoVikStopper dalnoVikStopper,
            RecordingCanceller recordingCanceller,
            FragmentManager fragmentManager,
            StringResolver stringResolver,
            ProgramAvailabilityChecker programAvailabilityChecker,
            ChannelCursorRepository channelCursorRepository,
            ProgramBottomSheetDialogFragment.Factory factory,
            ZapiService.ZapiServiceStarter zapiServiceStarter,
            LocalRecordingRepository localRecordingRepository,
            RecordingActionsProvider recordingActionsProvider,
            WatchManager watchManager,
            ZapiErrorMapper zapiErrorMapper,
            ChannelAvailabilityChecker channelAvailabilityChecker,
            AnalyticsTracker analyticsTracker,
            RecordingRepository recordingRepository,
            ChannelLogoUriFactory channelLogoUriFactory,
            RecordingAvailabilityRouter recordingAvailabilityRouter,
            DeleteRecordingUseCase deleteRecordingUseCase,
            GetProgramInfoUseCase getProgramInfoUseCase,
            SessionManager sessionManager,
            BuildConfigProvider buildConfigProvider,
            DefaultTenantConfig defaultTenantConfig) {
        // The presenter itself decides which of these values go to its superclass and which it
        // keeps.
        return new ProgramPresenter(recordingDataSource, recordingDeleter, dalnoVikStopper, recordingCanceller, fragmentManager, stringResolver, programAvailabilityChecker, channelCursorRepository, factory, zapiServiceStarter, localRecordingRepository, recordingActionsProvider, watchManager, zapiErrorMapper, channelAvailabilityChecker, analyticsTracker, recordingRepository, channelLogoUriFactory, recordingAvailabilityRouter, deleteRecordingUseCase, getProgramInfoUseCase, sessionManager, buildConfigProvider, defaultTenantConfig);
    }
}
