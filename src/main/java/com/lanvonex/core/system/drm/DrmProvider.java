/*
 * Supplies LocalDrmCapabilitiesProvider objects through Dagger's Factory interface. One shared
 * DrmProvider, created on first use by its nested holder class, returns a new provider object from
 * every get() call.
 */
package com.lanvonex.core.system.drm;

import dagger.internal.Factory;

public final class DrmProvider implements Factory<LocalDrmCapabilitiesProvider> {
  public static DrmProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static LocalDrmCapabilitiesProvider provideDrm() {
    return new LocalDrmCapabilitiesProvider();
  }

  @Override
  public LocalDrmCapabilitiesProvider get() {
    return provideDrm();
  }

  private static final class SingletonHolder {
    private static final DrmProvider INSTANCE = new DrmProvider();

    static DrmProvider getInstance() {
      return INSTANCE;
    }
  }
}
