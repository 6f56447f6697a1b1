/*
 * Builds a WatchIntentResolver from a MediaInfoCustomDataLoader, a GetWatchIntentParamsUseCase, a
 * WatchIntentFactory and a WatchManager. Three of these are resolved at once on each get(). The
 * WatchIntentFactory is handed over as a Lazy, so its provider is not called until the resolver
 * first asks the Lazy for it. Every get() constructs a new resolver.
 */
package app.watch;

import cast.MediaInfoCustomDataLoader;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCase;
import com.lanvonex.core.service.retrofit.WatchManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WatchIntentProviderFactory implements Factory<WatchIntentResolver> {

    /**
     * The field names do not follow their types: contextProvider carries the
     * MediaInfoCustomDataLoader and serviceProvider the WatchManager.
     */
    private final Provider<MediaInfoCustomDataLoader> contextProvider;

    private final Provider<GetWatchIntentParamsUseCase> useCaseProvider;

    private final Provider<WatchIntentFactory> factoryProvider;

    private final Provider<WatchManager> serviceProvider;

    public WatchIntentProviderFactory(
            Provider<MediaInfoCustomDataLoader> contextProvider,
            Provider<GetWatchIntentParamsUseCase> useCaseProvider,
            Provider<WatchIntentFactory> factoryProvider,
            Provider<WatchManager> serviceProvider) {
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.factoryProvider = factoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static WatchIntentProviderFactory create(
            Provider<MediaInfoCustomDataLoader> contextProvider,
            Provider<GetWatchIntentParamsUseCase> useCaseProvider,
            Provider<WatchIntentFactory> factoryProvider,
            Provider<WatchManager> serviceProvider) {
        return new WatchIntentProviderFactory(
                contextProvider,
                useCaseProvider,
                factoryProvider,
                serviceProvider);
    }

    /**
     * Takes the factory as a Lazy, so a caller that already holds one can pass it without
     * resolving it. The constructor cannot return null, so no null check follows.
     */
    public static WatchIntentResolver newInstance(
            MediaInfoCustomDataLoader mediaInfoCustomDataLoader,
            GetWatchIntentParamsUseCase getWatchIntentParamsUseCase,
            Lazy<WatchIntentFactory> watchIntentFactory,
            WatchManager watchManager) {
        return new WatchIntentResolver(
                mediaInfoCustomDataLoader,
                getWatchIntentParamsUseCase,
                watchIntentFactory,
                watchManager);
    }

    @Override
    public WatchIntentResolver get() {
        // DoubleCheck.lazy wraps factoryProvider so that the first get() on the Lazy calls the
        // provider and later calls return that same cached value.
        return newInstance(
                contextProvider.get(),
                useCaseProvider.get(),
                DoubleCheck.lazy(factoryProvider),
                serviceProvider.get());
    }
}
