/*
 * Wraps the EpgRepository from its provider in a new GetProgramInfoUseCase on every get(). The
 * static provideEpgScheduler builds the same use case from a repository the caller supplies.
 */
package com.lanvonex.core.epg;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpgSchedulerFactory implements Factory<GetProgramInfoUseCase> {
  private final Provider<EpgRepository> provider;

  public EpgSchedulerFactory(Provider<EpgRepository> provider) {
    this.provider = provider;
  }

  public static EpgSchedulerFactory create(Provider<EpgRepository> provider) {
    return new EpgSchedulerFactory(provider);
  }

  public static GetProgramInfoUseCase provideEpgScheduler(EpgRepository repository) {
    return new GetProgramInfoUseCase(repository);
  }

  @Override
  public GetProgramInfoUseCase get() {
    return provideEpgScheduler(provider.get());
  }
}
