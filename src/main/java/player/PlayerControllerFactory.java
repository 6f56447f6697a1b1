/*
 * Dagger factory for PlayerController. It keeps one provider per constructor dependency and builds
 * a controller from their current values.
 */
package player;

import app.base.AppPreferences;
import app.base.StreamSettingsCache;
import app.cast2.CastCoordinator;
import app.watch.CastHelper;

import com.lanvonex.core.player.PlayerControls;
import com.lanvonex.core.service.retrofit.WatchManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * get() resolves all six providers on every call, so each call yields a new controller and nothing
 * is cached here.
 */
public final class PlayerControllerFactory implements Factory<PlayerController> {

    private final Provider<WatchManager> serviceProvider;
    private final Provider<CastHelper> streamerProvider;
    private final Provider<PlayerControls> playerProvider;
    private final Provider<AppPreferences> watchHistoryProvider;
    private final Provider<CastCoordinator> sessionProvider;
    private final Provider<StreamSettingsCache> playbackStatsProvider;

    /**
     * Each provider is stored unresolved in the field for its own type, so no dependency is
     * created until get() runs.
     */
    public PlayerControllerFactory(
            Provider<WatchManager> provider,
            Provider<CastHelper> provider2,
            Provider<PlayerControls> provider3,
            Provider<AppPreferences> provider4,
            Provider<CastCoordinator> provider5,
            Provider<StreamSettingsCache> provider6) {
        this.serviceProvider = provider;
        this.streamerProvider = provider2;
        this.playerProvider = provider3;
        this.watchHistoryProvider = provider4;
        this.sessionProvider = provider5;
        this.playbackStatsProvider = provider6;
    }

    @Override
    public PlayerController get() {
        return newInstance(this.serviceProvider.get(), this.streamerProvider.get(), this.playerProvider.get(), this.watchHistoryProvider.get(), this.sessionProvider.get(), this.playbackStatsProvider.get());
    }

    /**
     * Static entry point that takes the same arguments in the same order as the constructor.
     */
    public static PlayerControllerFactory create(
            Provider<WatchManager> provider,
            Provider<CastHelper> provider2,
            Provider<PlayerControls> provider3,
            Provider<AppPreferences> provider4,
            Provider<CastCoordinator> provider5,
            Provider<StreamSettingsCache> provider6) {
        return new PlayerControllerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds a controller straight from resolved dependencies, without providers. The argument
     * order follows the PlayerController constructor.
     */
    public static PlayerController newInstance(
            WatchManager watchManager,
            CastHelper castHelper,
            PlayerControls playerControls,
            AppPreferences appPreferences,
            CastCoordinator castCoordinator,
            StreamSettingsCache streamSettingsCache) {
        return new PlayerController(watchManager, castHelper, playerControls, appPreferences, castCoordinator, streamSettingsCache);
    }
}
