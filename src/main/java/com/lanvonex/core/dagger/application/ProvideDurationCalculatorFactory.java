/*
 * Dagger factory supplying ProgramDurationCalculator from
 * MediaInfoModule.provideDurationCalculator, which takes no dependencies.
 */
package com.lanvonex.core.dagger.application;

import cast.timing.ProgramDurationCalculator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDurationCalculatorFactory implements Factory<ProgramDurationCalculator> {
  private final MediaInfoModule module;

  public ProvideDurationCalculatorFactory(MediaInfoModule module) {
    this.module = module;
  }

  @Override
  public ProgramDurationCalculator get() {
    // Delegates to the static proxy, so generated code and this factory share one creation path.
    return proxyProvideDurationCalculator(module);
  }

  public static ProvideDurationCalculatorFactory create(MediaInfoModule module) {
    return new ProvideDurationCalculatorFactory(module);
  }

  public static ProgramDurationCalculator proxyProvideDurationCalculator(MediaInfoModule instance) {
    // A null calculator from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDurationCalculator());
  }
}
