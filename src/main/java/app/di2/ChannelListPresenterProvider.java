/*
 * Dagger factory that builds a ChannelListPresenter through FeatureModule. Each get() pulls a
 * fresh value from all five dependency providers in argument order and passes them to the module.
 * The module constructs a new ChannelListPresenterImpl from them. The factory caches nothing, and
 * a null result from the module raises a NullPointerException instead of being returned.
 */
package app.di2;

import app.channel.FavoritesLoader;
import app.channel.RecordingsLoader;
import app.data.NetworkState;
import app.recording.settings.ChannelAvailabilityChecker;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelListPresenterProvider implements Factory<ChannelListPresenter> {
    /**
     * The module instance supplied by the caller, so the presenter is built by that module's
     * provideChannelListPresenter.
     */
    private final FeatureModule module;
    private final Provider<FavoritesLoader> favoritesLoaderProvider;
    private final Provider<NetworkState> networkStateProvider;
    private final Provider<EpgRepository> epgRepositoryProvider;
    private final Provider<RecordingsLoader> recordingsLoaderProvider;
    private final Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

    public ChannelListPresenterProvider(FeatureModule module, Provider<FavoritesLoader> favoritesLoaderProvider, Provider<NetworkState> networkStateProvider, Provider<EpgRepository> epgRepositoryProvider, Provider<RecordingsLoader> recordingsLoaderProvider, Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
        this.module = module;
        this.favoritesLoaderProvider = favoritesLoaderProvider;
        this.networkStateProvider = networkStateProvider;
        this.epgRepositoryProvider = epgRepositoryProvider;
        this.recordingsLoaderProvider = recordingsLoaderProvider;
        this.channelAvailabilityCheckerProvider = channelAvailabilityCheckerProvider;
    }

    @Override
    public ChannelListPresenter get() {
        // Providers are resolved only when get() runs, not at construction, so each dependency is
        // obtained lazily and in this argument order.
        return provideChannelListPresenter(module, favoritesLoaderProvider.get(), networkStateProvider.get(), epgRepositoryProvider.get(), recordingsLoaderProvider.get(), channelAvailabilityCheckerProvider.get());
    }

    /**
     * Static creator that is equivalent to the constructor and returns a new factory per call.
     */
    public static ChannelListPresenterProvider create(FeatureModule module, Provider<FavoritesLoader> favoritesLoaderProvider, Provider<NetworkState> networkStateProvider, Provider<EpgRepository> epgRepositoryProvider, Provider<RecordingsLoader> recordingsLoaderProvider, Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
        return new ChannelListPresenterProvider(module, favoritesLoaderProvider, networkStateProvider, epgRepositoryProvider, recordingsLoaderProvider, channelAvailabilityCheckerProvider);
    }

    /**
     * Lets callers that already hold resolved dependencies skip the providers. The null check
     * turns a null from the module into an immediate NullPointerException here.
     */
    public static ChannelListPresenter provideChannelListPresenter(FeatureModule instance, FavoritesLoader favoritesLoader, NetworkState networkState, EpgRepository epgRepository, RecordingsLoader recordingsLoader, ChannelAvailabilityChecker channelAvailabilityChecker) {
        return Preconditions.checkNotNullFromProvides(instance.provideChannelListPresenter(favoritesLoader, networkState, epgRepository, recordingsLoader, channelAvailabilityChecker));
    }
}
