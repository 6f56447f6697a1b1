package com.lanvonex.core.dagger.application;

import android.content.Context;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class CookieJarFactory implements d_2<PersistentCookieJar> {
  private final NetworkModule2 module;

  private final a_2<Context> contextProvider;

  public CookieJarFactory(NetworkModule2 module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CookieJarFactory create(NetworkModule2 module,
      a_2<Context> contextProvider) {
    return new CookieJarFactory(module, contextProvider);
  }

  public static PersistentCookieJar provide(NetworkModule2 instance, Context context) {
    return f_2.e(instance.provideCookieJar(context));
  }

  @Override
  public PersistentCookieJar get() {
    return provide(module, contextProvider.get());
  }
}
