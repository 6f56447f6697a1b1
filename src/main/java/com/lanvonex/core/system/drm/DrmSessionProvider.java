/*
 * Builds WatchRequestDrmCapabilitiesProvider objects for Dagger by taking a
 * LocalDrmCapabilitiesProvider from the injected Provider and wrapping it. get() asks that
 * Provider again on every call, so whether the wrapped object is shared depends on how that
 * Provider is bound.
 */
package com.lanvonex.core.system.drm;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DrmSessionProvider implements Factory<WatchRequestDrmCapabilitiesProvider> {
  private final Provider<LocalDrmCapabilitiesProvider> provider;

  public DrmSessionProvider(Provider<LocalDrmCapabilitiesProvider> provider) {
    this.provider = provider;
  }

  public static DrmSessionProvider create(Provider<LocalDrmCapabilitiesProvider> provider) {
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
