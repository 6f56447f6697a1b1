/*
 * Supplies a BuildMediaLoadRequestDataUseCase to the Dagger graph by calling
 * MediaInfoModule.provideBuildMediaLoadRequestDataUseCase with a CurrentTimeCalculator taken from
 * its provider. get() resolves the calculator and passes it to the static provide method. The
 * static method can be called without a factory instance. checkNotNullFromProvides turns a null
 * result from the module into a NullPointerException at this point, so the null never reaches a
 * consumer.
 */
package com.lanvonex.core.dagger.application;

public final class AnalyticsFactory implements dagger.internal.Factory<cast.BuildMediaLoadRequestDataUseCase> {
  private final MediaInfoModule module;

  private final javax.inject.Provider<cast.timing.CurrentTimeCalculator> currentTimeCalculatorProvider;

  public AnalyticsFactory(MediaInfoModule module,
                          javax.inject.Provider<cast.timing.CurrentTimeCalculator> currentTimeCalculatorProvider) {
    this.module = module;
    this.currentTimeCalculatorProvider = currentTimeCalculatorProvider;
  }

  public static AnalyticsFactory create(MediaInfoModule module,
                                        javax.inject.Provider<cast.timing.CurrentTimeCalculator> currentTimeCalculatorProvider) {
    return new AnalyticsFactory(module, currentTimeCalculatorProvider);
  }

  public static cast.BuildMediaLoadRequestDataUseCase provide(MediaInfoModule instance,
                                               cast.timing.CurrentTimeCalculator currentTimeCalculator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBuildMediaLoadRequestDataUseCase(currentTimeCalculator));
  }

  @Override
  public cast.BuildMediaLoadRequestDataUseCase get() {
    // The calculator is asked for on every call and nothing is cached here, so each get() reaches
    // the module method again.
    return provide(module, currentTimeCalculatorProvider.get());
  }
}
