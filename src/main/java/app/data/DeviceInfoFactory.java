/*
 * Builds PipController instances for dependency injection from seven providers. The constructor
 * and create only store the providers. Each get() asks every provider for a value and passes them
 * to newInstance, which calls the PipController constructor, so each get() yields a new
 * controller. newInstance can also be called directly with ready values.
 */
package app.data;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<PipController> {
  /**
   * The field names do not follow the types these fields provide. Each value is matched to a
   * PipController argument by its position in get(), not by its name.
   */
  private final Provider<com.lanvonex.android.coremodule.util.SdkVersion> utilProvider;

  private final Provider<com.lanvonex.core.player.PlayerControls> playerProvider;

  private final Provider<app.base.AppPreferences> dbProvider;

  private final Provider<StringResolver> prefsProvider;

  private final Provider<IconFactory> storeProvider;

  private final Provider<IntentFactory> configProvider;

  private final Provider<PackageManager> packageManagerProvider;

  public DeviceInfoFactory(
      Provider<com.lanvonex.android.coremodule.util.SdkVersion> utilProvider,
      Provider<com.lanvonex.core.player.PlayerControls> playerProvider,
      Provider<app.base.AppPreferences> dbProvider,
      Provider<StringResolver> prefsProvider,
      Provider<IconFactory> storeProvider,
      Provider<IntentFactory> configProvider,
      Provider<PackageManager> packageManagerProvider) {
    this.utilProvider = utilProvider;
    this.playerProvider = playerProvider;
    this.dbProvider = dbProvider;
    this.prefsProvider = prefsProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  public static DeviceInfoFactory create(
      Provider<com.lanvonex.android.coremodule.util.SdkVersion> utilProvider,
      Provider<com.lanvonex.core.player.PlayerControls> playerProvider,
      Provider<app.base.AppPreferences> dbProvider,
      Provider<StringResolver> prefsProvider,
      Provider<IconFactory> storeProvider,
      Provider<IntentFactory> configProvider,
      Provider<PackageManager> packageManagerProvider) {
    return new DeviceInfoFactory(
        utilProvider,
        playerProvider,
        dbProvider,
        prefsProvider,
        storeProvider,
        configProvider,
        packageManagerProvider);
  }

  public static PipController newInstance(
      com.lanvonex.android.coremodule.util.SdkVersion util,
      com.lanvonex.core.player.PlayerControls player,
      app.base.AppPreferences db,
      StringResolver prefs,
      IconFactory store,
      IntentFactory config,
      PackageManager packageManager) {
    return new PipController(
        util, player, db, prefs, store, config, packageManager);
  }

  @Override
  public PipController get() {
    // The order of provider values here must match newInstance's parameter order, because the
    // pairing is positional. Whether a provider returns a shared or a fresh value is up to that
    // provider, and this factory adds no caching.
    return newInstance(
        utilProvider.get(),
        playerProvider.get(),
        dbProvider.get(),
        prefsProvider.get(),
        storeProvider.get(),
        configProvider.get(),
        packageManagerProvider.get());
  }
}
