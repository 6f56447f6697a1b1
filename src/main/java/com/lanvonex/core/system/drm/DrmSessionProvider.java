package com.lanvonex.core.system.drm;

import sl.a_2;
import xj.d_2;

public final class DrmSessionProvider implements d_2<WatchRequestDrmCapabilitiesProvider> {
  private final a_2<LocalDrmCapabilitiesProvider> provider;

  public DrmSessionProvider(a_2<LocalDrmCapabilitiesProvider> provider) {
    this.provider = provider;
  }

  public static DrmSessionProvider create(a_2<LocalDrmCapabilitiesProvider> provider) {
    return new DrmSessionProvider(provider);
  }

  public static WatchRequestDrmCapabilitiesProvider newInstance(LocalDrmCapabilitiesProvider localProvider) {
    return new WatchRequestDrmCapabilitiesProvider(localProvider);
  }

  @Override
  public WatchRequestDrmCapabilitiesProvider get() {
    return newInstance(provider.get());
  }
}
