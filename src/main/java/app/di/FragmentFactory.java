package app.di;

import com.lanvonex.mobile.fragments.LogoPresenter;

import app.base.DefaultTenantConfig;
import app.core.SettingsStore;
import app.data.UriFactory;

public final class FragmentFactory implements xj.d_2<LogoPresenter> {
  private final ScreenModule module;

  private final sl.a_2<SettingsStore> navigationProvider;

  private final sl.a_2<UriFactory> settingsProvider;

  private final sl.a_2<DefaultTenantConfig> accountProvider;

  public FragmentFactory(ScreenModule module, sl.a_2<SettingsStore> navigationProvider,
      sl.a_2<UriFactory> settingsProvider, sl.a_2<DefaultTenantConfig> accountProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.settingsProvider = settingsProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public LogoPresenter get() {
    return provideFragment(module, navigationProvider.get(), settingsProvider.get(), accountProvider.get());
  }

  public static FragmentFactory create(ScreenModule module,
      sl.a_2<SettingsStore> navigationProvider, sl.a_2<UriFactory> settingsProvider,
      sl.a_2<DefaultTenantConfig> accountProvider) {
    return new FragmentFactory(module, navigationProvider, settingsProvider, accountProvider);
  }

  public static LogoPresenter provideFragment(ScreenModule module, SettingsStore navigationDrawerSet,
      UriFactory navigationDrawerItems, DefaultTenantConfig account) {
    return xj.f_2.e(module.provideFragment(navigationDrawerSet, navigationDrawerItems, account));
  }
}
