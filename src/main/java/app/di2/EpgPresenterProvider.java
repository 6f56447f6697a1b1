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

public final class EpgPresenterProvider implements Factory<ProgramSearchRepository> {
    public static ProgramSearchRepository provideEpgPresenter(FragmentModule instance, ZapiClient zapiService, ZapiEpgDataSource dataSource, ChannelCursorRepository channelCursorRepository, RecordingDataSource recordingDataSource, ProgramDetailViewStateFactory stateFactory, ProgramProgressRepository repository) {
        return Preconditions.checkNotNullFromProvides(instance.createEpgPresenter(zapiService, dataSource, channelCursorRepository, recordingDataSource, stateFactory, repository));
    }
}
