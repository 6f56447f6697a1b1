/*
 * Creates a RecordScheduleErrorHandler directly with its constructor. The inputs are a
 * ZapiErrorMapper, a RecorderStatusMapper, a GetProgramInfoUseCase and a CollidingRecordingLookup,
 * each drawn from a provider. Unlike the module-backed factories, there is no null check, because
 * a constructor call cannot yield null. get() resolves the providers again and calls the
 * constructor on each call, so every invocation returns a separate handler object.
 */
package app.di.factories;

import app.network.ZapiErrorMapper;
import com.lanvonex.core.epg.GetProgramInfoUseCase;
import com.lanvonex.lpvr.utils.RecorderStatusMapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import recording.usecase.CollidingRecordingLookup;

public final class PlaybackControllerFactory implements Factory<RecordScheduleErrorHandler> {

    /**
     * The field names do not follow their types: playerProvider carries the ZapiErrorMapper,
     * utilsProvider the RecorderStatusMapper, epgProvider the GetProgramInfoUseCase and
     * cacheProvider the CollidingRecordingLookup.
     */
    private final Provider<ZapiErrorMapper> playerProvider;
    private final Provider<RecorderStatusMapper> utilsProvider;
    private final Provider<GetProgramInfoUseCase> epgProvider;
    private final Provider<CollidingRecordingLookup> cacheProvider;

    public PlaybackControllerFactory(
            Provider<ZapiErrorMapper> playerProvider,
            Provider<RecorderStatusMapper> utilsProvider,
            Provider<GetProgramInfoUseCase> epgProvider,
            Provider<CollidingRecordingLookup> cacheProvider) {
        this.playerProvider = playerProvider;
        this.utilsProvider = utilsProvider;
        this.epgProvider = epgProvider;
        this.cacheProvider = cacheProvider;
    }

    public static PlaybackControllerFactory create(
            Provider<ZapiErrorMapper> playerProvider,
            Provider<RecorderStatusMapper> utilsProvider,
            Provider<GetProgramInfoUseCase> epgProvider,
            Provider<CollidingRecordingLookup> cacheProvider) {
        return new PlaybackControllerFactory(
                playerProvider, utilsProvider, epgProvider, cacheProvider);
    }

    /**
     * Static entry point for building the handler from values that are already resolved. The
     * argument order mirrors the RecordScheduleErrorHandler constructor.
     */
    public static RecordScheduleErrorHandler provideHandler(
            ZapiErrorMapper zapiErrorMapper,
            RecorderStatusMapper recorderStatusMapper,
            GetProgramInfoUseCase getProgramInfoUseCase,
            CollidingRecordingLookup collidingRecordingLookup) {
        return new RecordScheduleErrorHandler(
                zapiErrorMapper,
                recorderStatusMapper,
                getProgramInfoUseCase,
                collidingRecordingLookup);
    }

    @Override
    public RecordScheduleErrorHandler get() {
        return provideHandler(
                playerProvider.get(),
                utilsProvider.get(),
                epgProvider.get(),
                cacheProvider.get());
    }
}
