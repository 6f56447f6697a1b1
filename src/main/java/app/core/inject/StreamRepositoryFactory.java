/*
 * Supplies a MapAndPersistSessionUseCase from the module by combining a SessionMapper with an
 * UpdateSavedSessionInfoUseCase. get() reads both providers on each call, the mapper first. The
 * static method throws NullPointerException when the module returns null, and the factory caches
 * nothing.
 */
package app.core.inject;

import app.mapping.SessionMapper;

import javax.inject.Provider;

import usecase.MapAndPersistSessionUseCase;
import usecase.UpdateSavedSessionInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamRepositoryFactory implements Factory<MapAndPersistSessionUseCase> {
    
    private final SessionUseCaseModule module;
    private final Provider<SessionMapper> streamProvider;
    private final Provider<UpdateSavedSessionInfoUseCase> vodProvider;

    public StreamRepositoryFactory(SessionUseCaseModule module, Provider<SessionMapper> streamProvider, Provider<UpdateSavedSessionInfoUseCase> vodProvider) {
        this.module = module;
        this.streamProvider = streamProvider;
        this.vodProvider = vodProvider;
    }

    public static StreamRepositoryFactory create(SessionUseCaseModule module, Provider<SessionMapper> streamProvider, Provider<UpdateSavedSessionInfoUseCase> vodProvider) {
        return new StreamRepositoryFactory(module, streamProvider, vodProvider);
    }

    public static MapAndPersistSessionUseCase provideStreamRepository(SessionUseCaseModule module, SessionMapper stream, UpdateSavedSessionInfoUseCase vod) {
        return Preconditions.checkNotNullFromProvides(module.provideMapAndPersistSessionUseCase(stream, vod));
    }

    @Override
    public MapAndPersistSessionUseCase get() {
        // In AppComponent this result is memoized and passed to six use case factories, so it is
        // built once. Its inputs are built along the way: the SessionMapper pulls SessionConfig
        // and two mappers, and the update use case pulls SessionStorage.
        return provideStreamRepository(module, streamProvider.get(), vodProvider.get());
    }
}
