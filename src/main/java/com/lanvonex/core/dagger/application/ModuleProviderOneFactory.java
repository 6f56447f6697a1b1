/*
 * Supplies a ProgramStartCalculator from MediaInfoModule.provideStartAbsoluteTimeCalculator with
 * no further dependencies; get() calls the static provide with the stored module.
 */
package com.lanvonex.core.dagger.application;

import cast.timing.ProgramStartCalculator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProviderOneFactory implements Factory<ProgramStartCalculator> {
  private final MediaInfoModule module;

  public ModuleProviderOneFactory(MediaInfoModule module) {
    this.module = module;
  }

  public static ModuleProviderOneFactory create(MediaInfoModule module) {
    return new ModuleProviderOneFactory(module);
  }

  public static ProgramStartCalculator provide(MediaInfoModule instance) {
    // A null calculator from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStartAbsoluteTimeCalculator());
  }

  @Override
  public ProgramStartCalculator get() {
    return provide(module);
  }
}
