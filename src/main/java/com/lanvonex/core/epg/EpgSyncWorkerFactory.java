/*
 * Constructs a new EpgUpdateScheduler around the WorkManager taken from its provider on each
 * get(). provideEpgSyncWorker accepts a WorkManager directly, for callers that already hold one.
 */
package com.lanvonex.core.epg;

import androidx.work.WorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpgSyncWorkerFactory implements Factory<EpgUpdateScheduler> {
  private final Provider<WorkManager> provider;

  public EpgSyncWorkerFactory(Provider<WorkManager> provider) {
    this.provider = provider;
  }

  public static EpgSyncWorkerFactory create(Provider<WorkManager> provider) {
    return new EpgSyncWorkerFactory(provider);
  }

  public static EpgUpdateScheduler provideEpgSyncWorker(WorkManager workManager) {
    return new EpgUpdateScheduler(workManager);
  }

  @Override
  public EpgUpdateScheduler get() {
    return provideEpgSyncWorker(provider.get());
  }
}
