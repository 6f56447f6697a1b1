package com.lanvonex.core.component.channel;

import androidx.work.v_2;

public final class ChannelUpdateScheduler_Factory implements app.json.Factory<ChannelController> {
  private final inject.Provider<v_2> workManagerProvider;

  public ChannelUpdateScheduler_Factory(inject.Provider<v_2> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ChannelController get() {
    return newInstance(workManagerProvider.get());
  }

  public static ChannelUpdateScheduler_Factory create(inject.Provider<v_2> workManagerProvider) {
    return new ChannelUpdateScheduler_Factory(workManagerProvider);
  }

  public static ChannelController newInstance(v_2 workManager) {
    return new ChannelController(workManager);
  }
}
