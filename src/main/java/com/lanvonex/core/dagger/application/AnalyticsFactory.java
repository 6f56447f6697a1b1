package com.lanvonex.core.dagger.application;

public final class AnalyticsFactory implements xj.Factory<cast.BuildMediaLoadRequestDataUseCase> {
  private final MediaInfoModule module;

  private final sl.Provider<cast.timing.CurrentTimeCalculator> currentTimeCalculatorProvider;

  public AnalyticsFactory(MediaInfoModule module,
                          sl.Provider<cast.timing.CurrentTimeCalculator> currentTimeCalculatorProvider) {
    this.module = module;
    this.currentTimeCalculatorProvider = currentTimeCalculatorProvider;
  }

  public static AnalyticsFactory create(MediaInfoModule module,
                                        sl.Provider<cast.timing.CurrentTimeCalculator> currentTimeCalculatorProvider) {
    return new AnalyticsFactory(module, currentTimeCalculatorProvider);
  }

  public static cast.BuildMediaLoadRequestDataUseCase provide(MediaInfoModule instance,
                                               cast.timing.CurrentTimeCalculator currentTimeCalculator) {
    return xj.Preconditions.e(instance.provideBuildMediaLoadRequestDataUseCase(currentTimeCalculator));
  }

  @Override
  public cast.BuildMediaLoadRequestDataUseCase get() {
    return provide(module, currentTimeCalculatorProvider.get());
  }
}
