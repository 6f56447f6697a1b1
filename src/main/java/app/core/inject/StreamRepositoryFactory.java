/*
 * Produces a MapAndPersistSessionUseCase by pulling a SessionMapper, an
 * UpdateSavedSessionInfoUseCase and a Context from its providers and passing them to the session
 * use case module. The static provide method makes the module call and the null check, and get
 * delegates to it.
 */
package app.core.inject;

import android.content.Context;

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
    private final Provider<Context> contextProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get.
     */
    public StreamRepositoryFactory(SessionUseCaseModule module, Provider<SessionMapper> streamProvider, Provider<UpdateSavedSessionInfoUseCase> vodProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.streamProvider = streamProvider;
        this.vodProvider = vodProvider;
    }

    public static StreamRepositoryFactory create(SessionUseCaseModule module, Provider<SessionMapper> streamProvider, Provider<UpdateSavedSessionInfoUseCase> vodProvider, Provider<Context> contextProvider) {
        return new StreamRepositoryFactory(module, streamProvider, vodProvider, contextProvider);
    }

    public static MapAndPersistSessionUseCase provideStreamRepository(SessionUseCaseModule module, SessionMapper stream, UpdateSavedSessionInfoUseCase vod, Context context) {
        // Throws a NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(module.provideMapAndPersistSessionUseCase(stream, vod, context));
    }

    @Override
    public MapAndPersistSessionUseCase get() {
        // Each call asks all three providers again and builds a new use case; AppComponent wraps
        // this factory in DoubleCheck so that happens only once there.
        return provideStreamRepository(module, streamProvider.get(), vodProvider.get(), contextProvider.get());
    }
}
