/*
 * Supplies a PersistentCookieJar by passing a Context to NetworkModule2.provideCookieJar; get()
 * resolves the Context and delegates to the static provide.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieJarFactory implements Factory<PersistentCookieJar> {
  private final NetworkModule2 module;

  private final Provider<Context> contextProvider;

  public CookieJarFactory(NetworkModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CookieJarFactory create(NetworkModule2 module,
      Provider<Context> contextProvider) {
    return new CookieJarFactory(module, contextProvider);
  }

  public static PersistentCookieJar provide(NetworkModule2 instance, Context context) {
    // Null-checks the module result, turning a null cookie jar into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieJar(context));
  }

  @Override
  public PersistentCookieJar get() {
    // This factory keeps no instance, so each call resolves the Context and invokes the module
    // method again.
    return provide(module, contextProvider.get());
  }
}
