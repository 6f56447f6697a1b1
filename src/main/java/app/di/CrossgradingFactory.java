/*
 * Supplies a CrossGrader through ScreenModule.provideCrossgrading, using the Context read from its
 * provider on every get(). checkNotNullFromProvides turns a null result into an exception.
 */
package app.di;

import android.content.Context;

import com.lanvonex.android.iab.crossgrading.CrossGrader;

public final class CrossgradingFactory implements dagger.internal.Factory<CrossGrader> {
  private final ScreenModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public CrossgradingFactory(ScreenModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrossGrader get() {
    // Nothing is cached here: each call asks the module again, so any reuse depends on how
    // ScreenModule builds the CrossGrader.
    return provideCrossgrading(module, contextProvider.get());
  }

  public static CrossgradingFactory create(ScreenModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new CrossgradingFactory(module, contextProvider);
  }

  public static CrossGrader provideCrossgrading(ScreenModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCrossgrading(context));
  }
}
