/*
 * Supplies a CastCoordinator to the dependency graph. On each get() it pulls a JalnenixManager and
 * a PlaybackControls from their providers and hands them to CastModule.provideCastCoordinator. The
 * static create and provideApiService methods let callers build the factory, or call the module
 * method directly, without going through an instance.
 */
package app.cast3;

import app.cast2.CastCoordinator;
import app.cast2.JalnenixManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import playback2.PlaybackControls;

public final class ApiServiceProviderFactory implements Factory<CastCoordinator> {

    private final CastModule module;

    private final Provider<JalnenixManager> configProvider;

    private final Provider<PlaybackControls> storageProvider;

    public ApiServiceProviderFactory(
            CastModule module,
            Provider<JalnenixManager> configProvider,
            Provider<PlaybackControls> storageProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
    }

    public static ApiServiceProviderFactory create(
            CastModule module,
            Provider<JalnenixManager> configProvider,
            Provider<PlaybackControls> storageProvider) {
        return new ApiServiceProviderFactory(module, configProvider, storageProvider);
    }

    public static CastCoordinator provideApiService(
            CastModule module, JalnenixManager jalnenixManager, PlaybackControls playbackControls) {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException, so null never enters the graph.
        return Preconditions.checkNotNullFromProvides(
                module.provideCastCoordinator(jalnenixManager, playbackControls));
    }

    @Override
    public CastCoordinator get() {
        return provideApiService(module, configProvider.get(), storageProvider.get());
    }
}
