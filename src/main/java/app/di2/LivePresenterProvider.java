package app.di2;

import app.programs.ProgramDetailViewStateFactory;
import app.programs.ProgramSearchRepository;
import app.zapi.service.ZapiClient;
import app.recording.settings.ChannelCursorRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import progress.ProgramProgressRepository;
import recording4.RecordingDataSource;
import xj.d_2;
import xj.f_2;

public final class LivePresenterProvider implements d_2<ProgramSearchRepository> {
    public static ProgramSearchRepository provideLivePresenter(FragmentModule instance, ZapiClient zapiService, ZapiEpgDataSource dataSource, ChannelCursorRepository channelCursorRepository, RecordingDataSource recordingDataSource, ProgramDetailViewStateFactory stateFactory, ProgramProgressRepository repository) {
        return f_2.e(instance.createLivePresenter(zapiService, dataSource, channelCursorRepository, recordingDataSource, stateFactory, repository));
    }
}
