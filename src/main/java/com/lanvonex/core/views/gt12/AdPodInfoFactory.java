/*
 * Supplies a new AdPodInfo on each get() call for Dagger, while create() returns one shared
 * factory instance.
 */
package com.lanvonex.core.views.gt12;

import com.lanvonex.core.views.detail.AdPodInfo;

import dagger.internal.Factory;

public final class AdPodInfoFactory implements Factory<AdPodInfo> {

  @Override
  public AdPodInfo get() {
    return newInstance();
  }

  public static AdPodInfoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdPodInfo newInstance() {
    return new AdPodInfo();
  }

  /**
   * Class initialization builds INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {

    private static final AdPodInfoFactory INSTANCE = new AdPodInfoFactory();
  }
}
