/*
 * Dagger factory for WatchIntentParamsFactory, which has no dependencies. create() always returns
 * the one factory held in InstanceHolder, which the JVM initializes on first use, while get() and
 * newInstance() build a new WatchIntentParamsFactory on each call.
 */
package com.lanvonex.core.model.watchintent;

import dagger.internal.Factory;

public final class WatchIntentParamsFactory_Factory implements Factory<WatchIntentParamsFactory> {
  @Override
  public WatchIntentParamsFactory get() {
    return newInstance();
  }

  public static WatchIntentParamsFactory_Factory create() {
    return InstanceHolder.instance();
  }

  public static WatchIntentParamsFactory newInstance() {
    return new WatchIntentParamsFactory();
  }

  private static final class InstanceHolder {
    private static final WatchIntentParamsFactory_Factory INSTANCE = new WatchIntentParamsFactory_Factory();

    static WatchIntentParamsFactory_Factory instance() {
      return INSTANCE;
    }
  }
}
