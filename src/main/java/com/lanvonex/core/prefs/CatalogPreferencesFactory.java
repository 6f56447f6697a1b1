/*
 * Dagger factory for CatalogPreferences. That constructor is package-private, and newInstance can
 * call it only because this factory shares its package. get() resolves the context on each call
 * and opens a new CatalogPreferences on "catalog.prefs".
 */
package com.lanvonex.core.prefs;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CatalogPreferencesFactory implements Factory<CatalogPreferences> {
  private final Provider<Context> contextProvider;

  public CatalogPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CatalogPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static CatalogPreferencesFactory create(Provider<Context> contextProvider) {
    return new CatalogPreferencesFactory(contextProvider);
  }

  public static CatalogPreferences newInstance(Context context) {
    return new CatalogPreferences(context);
  }
}
