/*
 * Dagger factory that builds a ProgramSearchRepository through FragmentModule.createEpgPresenter.
 * get() resolves all six dependency providers on every call and passes them on. The module adds
 * the fixed string "e" as the fifth constructor argument, and the result is null-checked.
 * GridPresenterProvider and LivePresenterProvider take the same inputs and differ only in the
 * module method, and so the string, they use.
 */
package app.di2;

import app.programs.ProgramDetailViewStateFactory;
import app.programs.ProgramSearchRepository;
import app.zapi.service.ZapiClient;
import app.recording.settings.ChannelCursorRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import progress.ProgramProgressRepository;
import recording2.RecordingDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces ProgramSearchRepository instances, the same type returned by the grid and live
 * factories, despite the presenter in its name.
 */
public final class EpgPresenterProvider implements Factory<ProgramSearchRepository> {
    private final FragmentModule module;
    private final Provider<ZapiClient> zapiServiceProvider;
    private final Provider<ZapiEpgDataSource> dataSourceProvider;
    private final Provider<ChannelCursorRepository> channelCursorRepositoryProvider;
    private final Provider<RecordingDataSource> recordingDataSourceProvider;
    private final Provider<ProgramDetailViewStateFactory> stateFactoryProvider;
    private final Provider<ProgramProgressRepository> repositoryProvider;

    public EpgPresenterProvider(FragmentModule module, Provider<ZapiClient> zapiServiceProvider, Provider<ZapiEpgDataSource> dataSourceProvider, Provider<ChannelCursorRepository> channelCursorRepositoryProvider, Provider<RecordingDataSource> recordingDataSourceProvider, Provider<ProgramDetailViewStateFactory> stateFactoryProvider, Provider<ProgramProgressRepository> repositoryProvider) {
        this.module = module;
        this.zapiServiceProvider = zapiServiceProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.channelCursorRepositoryProvider = channelCursorRepositoryProvider;
        this.recordingDataSourceProvider = recordingDataSourceProvider;
        this.stateFactoryProvider = stateFactoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ProgramSearchRepository get() {
        // Each dependency is requested anew per call; whether the six values are shared across
        // calls depends on their own providers.
        return provideEpgPresenter(module, zapiServiceProvider.get(), dataSourceProvider.get(), channelCursorRepositoryProvider.get(), recordingDataSourceProvider.get(), stateFactoryProvider.get(), repositoryProvider.get());
    }

    /**
     * Static creator equivalent to the constructor, returning a new factory each time.
     */
    public static EpgPresenterProvider create(FragmentModule module, Provider<ZapiClient> zapiServiceProvider, Provider<ZapiEpgDataSource> dataSourceProvider, Provider<ChannelCursorRepository> channelCursorRepositoryProvider, Provider<RecordingDataSource> recordingDataSourceProvider, Provider<ProgramDetailViewStateFactory> stateFactoryProvider, Provider<ProgramProgressRepository> repositoryProvider) {
        return new EpgPresenterProvider(module, zapiServiceProvider, dataSourceProvider, channelCursorRepositoryProvider, recordingDataSourceProvider, stateFactoryProvider, repositoryProvider);
    }

    /**
     * Builds directly from already-resolved dependencies, still through the module and the same
     * null check, so a null repository becomes a NullPointerException.
     */
    public static ProgramSearchRepository provideEpgPresenter(FragmentModule instance, ZapiClient zapiService, ZapiEpgDataSource dataSource, ChannelCursorRepository channelCursorRepository, RecordingDataSource recordingDataSource, ProgramDetailViewStateFactory stateFactory, ProgramProgressRepository repository) {
        return Preconditions.checkNotNullFromProvides(instance.createEpgPresenter(zapiService, dataSource, channelCursorRepository, recordingDataSource, stateFactory, repository));
    }
}
