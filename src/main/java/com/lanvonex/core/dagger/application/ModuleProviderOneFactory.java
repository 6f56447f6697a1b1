package com.lanvonex.core.dagger.application;

import cast.timing.ProgramStartCalculator;
import xj.d_2;
import xj.f_2;

public final class ModuleProviderOneFactory implements d_2<ProgramStartCalculator> {
  private final MediaInfoModule module;

  public ModuleProviderOneFactory(MediaInfoModule module) {
    this.module = module;
  }

  public static ModuleProviderOneFactory create(MediaInfoModule module) {
    return new ModuleProviderOneFactory(module);
  }

  public static ProgramStartCalculator provide(MediaInfoModule instance) {
    return f_2.e(instance.provideStartAbsoluteTimeCalculator());
  }

  @Override
  public ProgramStartCalculator get() {
    return provide(module);
  }
}
