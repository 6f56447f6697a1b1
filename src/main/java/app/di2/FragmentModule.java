/*
 * Wraps a single fragment and supplies objects derived from it. These are the fragment cast to
 * BaseFragment, its child, parent and loader managers, and three ProgramSearchRepository variants.
 * The three create methods take identical dependencies and differ only in the one-letter string
 * passed as the fifth constructor argument. The manager getters read from the fragment at call
 * time, so their results follow its current attachment state.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import app.programs.ProgramDetailViewStateFactory;
import app.programs.ProgramSearchRepository;
import app.zapi.service.ZapiClient;
import app.recording.settings.ChannelCursorRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import fragments.BaseFragment;
import progress.ProgramProgressRepository;
import recording2.RecordingDataSource;

public class FragmentModule {

    /**
     * Set once in the constructor; every getter reads from this same fragment.
     */
    private Fragment fragment;

    public FragmentModule(Fragment baseActivity) {
        this.fragment = baseActivity;
    }

    BaseFragment getBaseActivity() {
        // The cast throws ClassCastException when the wrapped fragment is not a BaseFragment; the
        // constructor does not check this.
        return (BaseFragment) fragment;
    }

    FragmentManager getChildFragmentManager() {
        // Read from the fragment on every call; the androidx fragment throws IllegalStateException
        // here while it is not attached to a host.
        return fragment.getChildFragmentManager();
    }

    FragmentManager getFragmentManager() {
        // Returns null while the fragment is not associated with a manager, which the provider
        // factory turns into a NullPointerException.
        return fragment.getFragmentManager();
    }

    LoaderManager getLoaderManager() {
        return fragment.getLoaderManager();
    }

    ProgramSearchRepository createEpgPresenter(ZapiClient zapiService,
                                                ZapiEpgDataSource dataSource,
                                                ChannelCursorRepository channelCursorRepository,
                                                RecordingDataSource recordingDataSource,
                                                ProgramDetailViewStateFactory stateFactory,
                                                ProgramProgressRepository repository) {
        // The fifth argument "e" is the only thing distinguishing this repository from the ones
        // built by createLivePresenter ("l") and createGridPresenter ("g").
        return new ProgramSearchRepository(zapiService, dataSource, channelCursorRepository, recordingDataSource, "e", stateFactory, repository);
    }

    ProgramSearchRepository createLivePresenter(ZapiClient zapiService,
                                                 ZapiEpgDataSource dataSource,
                                                 ChannelCursorRepository channelCursorRepository,
                                                 RecordingDataSource recordingDataSource,
                                                 ProgramDetailViewStateFactory stateFactory,
                                                 ProgramProgressRepository repository) {
        return new ProgramSearchRepository(zapiService, dataSource, channelCursorRepository, recordingDataSource, "l", stateFactory, repository);
    }

    ProgramSearchRepository createGridPresenter(ZapiClient zapiService,
                                                 ZapiEpgDataSource dataSource,
                                                 ChannelCursorRepository channelCursorRepository,
                                                 RecordingDataSource recordingDataSource,
                                                 ProgramDetailViewStateFactory stateFactory,
                                                 ProgramProgressRepository repository) {
        return new ProgramSearchRepository(zapiService, dataSource, channelCursorRepository, recordingDataSource, "g", stateFactory, repository);
    }

}
