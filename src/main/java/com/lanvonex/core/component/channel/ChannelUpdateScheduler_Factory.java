/*
 * Builds a ChannelController for dependency injection around a WorkManager taken from its
 * provider.
 */
package com.lanvonex.core.component.channel;

import androidx.work.WorkManager;

public final class ChannelUpdateScheduler_Factory implements dagger.internal.Factory<ChannelController> {
  private final javax.inject.Provider<WorkManager> workManagerProvider;

  public ChannelUpdateScheduler_Factory(javax.inject.Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ChannelController get() {
    // Each call resolves the provider and constructs a new controller, because the factory itself
    // caches nothing.
    return newInstance(workManagerProvider.get());
  }

  public static ChannelUpdateScheduler_Factory create(javax.inject.Provider<WorkManager> workManagerProvider) {
    return new ChannelUpdateScheduler_Factory(workManagerProvider);
  }

  public static ChannelController newInstance(WorkManager workManager) {
    return new ChannelController(workManager);
  }
}
