/*
 * Supplies a LogoPresenter from ScreenModule.provideFragment, feeding it a SettingsStore, a
 * UriFactory and a DefaultTenantConfig. navigationProvider carries the SettingsStore,
 * settingsProvider carries the UriFactory, and accountProvider carries the tenant config; the
 * static method gives them other names again. Position alone binds each value, so these three must
 * keep the same order through get(), create and provideFragment.
 */
package app.di;

import com.lanvonex.mobile.fragments.LogoPresenter;

import app.base.DefaultTenantConfig;
import app.core.SettingsStore;
import app.data.UriFactory;

public final class FragmentFactory implements dagger.internal.Factory<LogoPresenter> {
  private final ScreenModule module;

  private final javax.inject.Provider<SettingsStore> navigationProvider;

  private final javax.inject.Provider<UriFactory> settingsProvider;

  private final javax.inject.Provider<DefaultTenantConfig> accountProvider;

  public FragmentFactory(ScreenModule module, javax.inject.Provider<SettingsStore> navigationProvider,
      javax.inject.Provider<UriFactory> settingsProvider, javax.inject.Provider<DefaultTenantConfig> accountProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.settingsProvider = settingsProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public LogoPresenter get() {
    // All three providers are called before the module, each once per get(). No value is shared
    // between calls unless a provider caches it.
    return provideFragment(module, navigationProvider.get(), settingsProvider.get(), accountProvider.get());
  }

  public static FragmentFactory create(ScreenModule module,
      javax.inject.Provider<SettingsStore> navigationProvider, javax.inject.Provider<UriFactory> settingsProvider,
      javax.inject.Provider<DefaultTenantConfig> accountProvider) {
    return new FragmentFactory(module, navigationProvider, settingsProvider, accountProvider);
  }

  public static LogoPresenter provideFragment(ScreenModule module, SettingsStore navigationDrawerSet,
      UriFactory navigationDrawerItems, DefaultTenantConfig account) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFragment(navigationDrawerSet, navigationDrawerItems, account));
  }
}
