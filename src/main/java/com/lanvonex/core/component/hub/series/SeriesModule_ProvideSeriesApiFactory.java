/*
 * Exposes SeriesModule's provideSeriesApi method as an injection factory and calls the module
 * again on every get().
 */
package com.lanvonex.core.component.hub.series;

public final class SeriesModule_ProvideSeriesApiFactory implements dagger.internal.Factory<SeriesApi> {
  private final SeriesModule module;

  public SeriesModule_ProvideSeriesApiFactory(SeriesModule module) {
    this.module = module;
  }

  @Override
  public SeriesApi get() {
    return provideSeriesApi(module);
  }

  public static SeriesModule_ProvideSeriesApiFactory create(SeriesModule module) {
    return new SeriesModule_ProvideSeriesApiFactory(module);
  }

  public static SeriesApi provideSeriesApi(SeriesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null SeriesApi fails here rather than later.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSeriesApi());
  }
}
