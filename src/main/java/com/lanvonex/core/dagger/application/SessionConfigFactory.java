package com.lanvonex.core.dagger.application;

import session2.SessionConfig;
import xj.d_2;
import xj.f_2;

public final class SessionConfigFactory implements d_2<SessionConfig> {
  private final NetworkModule module;

  public SessionConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static SessionConfigFactory create(NetworkModule module) {
    return new SessionConfigFactory(module);
  }

  public static SessionConfig provide(NetworkModule instance) {
    return f_2.e(instance.provideSessionConfig());
  }

  @Override
  public SessionConfig get() {
    return provide(module);
  }
}
