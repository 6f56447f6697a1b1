package com.lanvonex.core.epg;

import androidx.work.v_2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpgSyncWorkerFactory implements Factory<EpgUpdateScheduler> {
  private final Provider<v_2> provider;

  public EpgSyncWorkerFactory(Provider<v_2> provider) {
    this.provider = provider;
  }

  public static EpgSyncWorkerFactory create(Provider<v_2> provider) {
    return new EpgSyncWorkerFactory(provider);
  }

  public static EpgUpdateScheduler provideEpgSyncWorker(v_2 workManager) {
    return new EpgUpdateScheduler(workManager);
  }

  @Override
  public EpgUpdateScheduler get() {
    return provideEpgSyncWorker(provider.get());
  }
}
