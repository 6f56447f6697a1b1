/*
 * Supplies a SessionConfig from NetworkModule.provideSessionConfig, which needs no dependencies;
 * get() delegates to the static provide.
 */
package com.lanvonex.core.dagger.application;

import session2.SessionConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionConfigFactory implements Factory<SessionConfig> {
  private final NetworkModule module;

  public SessionConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static SessionConfigFactory create(NetworkModule module) {
    return new SessionConfigFactory(module);
  }

  public static SessionConfig provide(NetworkModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionConfig());
  }

  @Override
  public SessionConfig get() {
    // Runs the module method on each call.
    return provide(module);
  }
}
