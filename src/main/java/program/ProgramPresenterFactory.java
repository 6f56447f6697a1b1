package program;

import androidx.fragment.app.l_2;

import app.base.DefaultTenantConfig;
import app.core.ProgramAvailabilityChecker;
import data.StringResolver;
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
import recording4.RecordingDataSource;
import recording2.RecordingRepository;

import session2.SessionManager;

import sl.a_2;

import xj.d_2;

public final class ProgramPresenterFactory implements d_2<ProgramPresenter> {

    private final a_2<RecordingDataSource> presenterDeps;
    private final a_2<RecordingDeleter> favoriteDeps;
    private final a_2<DalnoVikStopper> recordingDeps;
    private final a_2<RecordingCanceller> episodeDeps;
    private final a_2<l_2> fragmentManagerProvider;
    private final a_2<StringResolver> resourcesProvider;
    private final a_2<ProgramAvailabilityChecker> bottomSheetDeps;
    private final a_2<ChannelCursorRepository> favoriteRepositoryProvider;
    private final a_2<ProgramBottomSheetDialogFragment.Factory> bottomSheetFactoryProvider;
    private final a_2<ZapiService.ZapiServiceStarter> favoritesServiceProvider;
    private final a_2<LocalRecordingRepository> favoritesProvider;
    private final a_2<RecordingActionsProvider> channelsProvider;
    private final a_2<WatchManager> serviceProvider;
    private final a_2<ZapiErrorMapper> cacheProvider;
    private final a_2<ChannelAvailabilityChecker> favoriteFormatterProvider;
    private final a_2<AnalyticsTracker> settingsProvider;
    private final a_2<RecordingRepository> epgProvider;
    private final a_2<ChannelLogoUriFactory> logoProvider;
    private final a_2<RecordingAvailabilityRouter> controllerProvider;
    private final a_2<DeleteRecordingUseCase> reminderProvider;
    private final a_2<GetProgramInfoUseCase> timeProvider;
    private final a_2<SessionManager> uiProvider;
    private final a_2<BuildConfigProvider> loggerProvider;
    private final a_2<DefaultTenantConfig> trackingProvider;

    public ProgramPresenterFactory(
            a_2<RecordingDataSource> provider,
            a_2<RecordingDeleter> provider2,
            a_2<DalnoVikStopper> provider3,
            a_2<RecordingCanceller> provider4,
            a_2<l_2> provider5,
            a_2<StringResolver> provider6,
            a_2<ProgramAvailabilityChecker> provider7,
            a_2<ChannelCursorRepository> provider8,
            a_2<ProgramBottomSheetDialogFragment.Factory> provider9,
            a_2<ZapiService.ZapiServiceStarter> provider10,
            a_2<LocalRecordingRepository> provider11,
            a_2<RecordingActionsProvider> provider12,
            a_2<WatchManager> provider13,
            a_2<ZapiErrorMapper> provider14,
            a_2<ChannelAvailabilityChecker> provider15,
            a_2<AnalyticsTracker> provider16,
            a_2<RecordingRepository> provider17,
            a_2<ChannelLogoUriFactory> provider18,
            a_2<RecordingAvailabilityRouter> provider19,
            a_2<DeleteRecordingUseCase> provider20,
            a_2<GetProgramInfoUseCase> provider21,
            a_2<SessionManager> provider22,
            a_2<BuildConfigProvider> provider23,
            a_2<DefaultTenantConfig> provider24) {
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

    @Override
    public ProgramPresenter get() {
        return newInstance(this.presenterDeps.get(), this.favoriteDeps.get(), this.recordingDeps.get(), this.episodeDeps.get(), this.fragmentManagerProvider.get(), this.resourcesProvider.get(), this.bottomSheetDeps.get(), this.favoriteRepositoryProvider.get(), this.bottomSheetFactoryProvider.get(), this.favoritesServiceProvider.get(), this.favoritesProvider.get(), this.channelsProvider.get(), this.serviceProvider.get(), this.cacheProvider.get(), this.favoriteFormatterProvider.get(), this.settingsProvider.get(), this.epgProvider.get(), this.logoProvider.get(), this.controllerProvider.get(), this.reminderProvider.get(), this.timeProvider.get(), this.uiProvider.get(), this.loggerProvider.get(), this.trackingProvider.get());
    }

    public static ProgramPresenterFactory create(
            a_2<RecordingDataSource> provider,
            a_2<RecordingDeleter> provider2,
            a_2<DalnoVikStopper> provider3,
            a_2<RecordingCanceller> provider4,
            a_2<l_2> provider5,
            a_2<StringResolver> provider6,
            a_2<ProgramAvailabilityChecker> provider7,
            a_2<ChannelCursorRepository> provider8,
            a_2<ProgramBottomSheetDialogFragment.Factory> provider9,
            a_2<ZapiService.ZapiServiceStarter> provider10,
            a_2<LocalRecordingRepository> provider11,
            a_2<RecordingActionsProvider> provider12,
            a_2<WatchManager> provider13,
            a_2<ZapiErrorMapper> provider14,
            a_2<ChannelAvailabilityChecker> provider15,
            a_2<AnalyticsTracker> provider16,
            a_2<RecordingRepository> provider17,
            a_2<ChannelLogoUriFactory> provider18,
            a_2<RecordingAvailabilityRouter> provider19,
            a_2<DeleteRecordingUseCase> provider20,
            a_2<GetProgramInfoUseCase> provider21,
            a_2<SessionManager> provider22,
            a_2<BuildConfigProvider> provider23,
            a_2<DefaultTenantConfig> provider24) {
        return new ProgramPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24);
    }

    public static ProgramPresenter newInstance(
            RecordingDataSource recordingDataSource,
            RecordingDeleter recordingDeleter,
            DalnoVikStopper dalnoVikStopper,
            RecordingCanceller recordingCanceller,
            l_2 fragmentManager,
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
        return new ProgramPresenter(recordingDataSource, recordingDeleter, dalnoVikStopper, recordingCanceller, fragmentManager, stringResolver, programAvailabilityChecker, channelCursorRepository, factory, zapiServiceStarter, localRecordingRepository, recordingActionsProvider, watchManager, zapiErrorMapper, channelAvailabilityChecker, analyticsTracker, recordingRepository, channelLogoUriFactory, recordingAvailabilityRouter, deleteRecordingUseCase, getProgramInfoUseCase, sessionManager, buildConfigProvider, defaultTenantConfig);
    }
}
