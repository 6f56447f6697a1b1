/*
 * Supplies a new AdditionalAdFinder on each get() call for Dagger; the factory holds no state, so
 * create() shares one instance.
 */
package com.lanvonex.core.views.gt12;

import com.lanvonex.core.views.detail.AdditionalAdFinder;

import dagger.internal.Factory;

public final class AdditionalAdFinderFactory implements Factory<AdditionalAdFinder> {

  @Override
  public AdditionalAdFinder get() {
    return newInstance();
  }

  public static AdditionalAdFinderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Usable without any factory instance; get() delegates here.
   */
  public static AdditionalAdFinder newInstance() {
    return new AdditionalAdFinder();
  }

  private static final class InstanceHolder {

    private static final AdditionalAdFinderFactory INSTANCE = new AdditionalAdFinderFactory();
  }
}
