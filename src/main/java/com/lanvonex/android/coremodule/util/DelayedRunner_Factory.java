/*
 * Supplies DelayedRunner for dependency injection. get() builds a new runner on each call, while
 * create() always returns one shared factory.
 */
package com.lanvonex.android.coremodule.util;

public final class DelayedRunner_Factory implements dagger.internal.Factory<DelayedRunner> {
  @Override
  public DelayedRunner get() {
    return newInstance();
  }

  public static DelayedRunner_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DelayedRunner newInstance() {
    return new DelayedRunner();
  }

  /**
   * The holder class is only initialised on first use, which gives a single factory without
   * locking.
   */
  private static final class InstanceHolder {
    private static final DelayedRunner_Factory INSTANCE = new DelayedRunner_Factory();
  }
}
