package player;

import app.base.AppPreferences;
import app.base.StreamSettingsCache;
import app.cast2.CastCoordinator;
import app.watch.CastHelper;

import com.lanvonex.core.player.PlayerControls;
import com.lanvonex.core.service.retrofit.WatchManager;

import sl.a_2;

import xj.d_2;

public final class PlayerControllerFactory implements d_2<PlayerController> {

    private final a_2<WatchManager> serviceProvider;
    private final a_2<CastHelper> streamerProvider;
    private final a_2<PlayerControls> playerProvider;
    private final a_2<AppPreferences> watchHistoryProvider;
    private final a_2<CastCoordinator> sessionProvider;
    private final a_2<StreamSettingsCache> playbackStatsProvider;

    public PlayerControllerFactory(
            a_2<WatchManager> provider,
            a_2<CastHelper> provider2,
            a_2<PlayerControls> provider3,
            a_2<AppPreferences> provider4,
            a_2<CastCoordinator> provider5,
            a_2<StreamSettingsCache> provider6) {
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

    public static PlayerControllerFactory create(
            a_2<WatchManager> provider,
            a_2<CastHelper> provider2,
            a_2<PlayerControls> provider3,
            a_2<AppPreferences> provider4,
            a_2<CastCoordinator> provider5,
            a_2<StreamSettingsCache> provider6) {
        return new PlayerControllerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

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
