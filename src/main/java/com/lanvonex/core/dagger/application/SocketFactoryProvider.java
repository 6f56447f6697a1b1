/*
 * Exposes the javax.net.SocketFactory built by NetworkModule2.provideTaggedSocketFactory as an
 * injectable dependency. It needs no other inputs, so get() only forwards to the module and
 * null-checks the result.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import javax.net.SocketFactory;

public final class SocketFactoryProvider implements Factory<SocketFactory> {
  private final NetworkModule2 module;

  public SocketFactoryProvider(NetworkModule2 module) {
    this.module = module;
  }

  public static SocketFactoryProvider create(NetworkModule2 module) {
    return new SocketFactoryProvider(module);
  }

  public static SocketFactory provideSocketFactory(NetworkModule2 module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTaggedSocketFactory());
  }

  @Override
  public SocketFactory get() {
    return provideSocketFactory(module);
  }
}
