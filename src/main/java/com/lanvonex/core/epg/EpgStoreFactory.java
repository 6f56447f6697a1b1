/*
 * Makes a new EpgEntityMapper on each get(). It shares one stateless factory instance, created on
 * first use of create() through the holder class.
 */
package com.lanvonex.core.epg;

import dagger.internal.Factory;

public final class EpgStoreFactory implements Factory<EpgEntityMapper> {
  @Override
  public EpgEntityMapper get() {
    return newInstance();
  }

  public static EpgStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EpgEntityMapper newInstance() {
    return new EpgEntityMapper();
  }

  private static final class InstanceHolder {
    private static final EpgStoreFactory INSTANCE = new EpgStoreFactory();
  }
}
