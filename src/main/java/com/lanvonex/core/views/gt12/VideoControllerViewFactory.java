/*
 * Dagger factory for VideoControllerView, which needs no dependencies: create() returns one shared
 * factory, and get() and newInstance() each build a new view.
 */
package com.lanvonex.core.views.gt12;

import dagger.internal.Factory;

public final class VideoControllerViewFactory implements Factory<VideoControllerView> {

  @Override
  public VideoControllerView get() {
    return newInstance();
  }

  public static VideoControllerViewFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoControllerView newInstance() {
    return new VideoControllerView();
  }

  /**
   * The holder class defers building the shared factory until create() first reads INSTANCE; the
   * JVM then initializes it once.
   */
  private static final class InstanceHolder {

    private static final VideoControllerViewFactory INSTANCE = new VideoControllerViewFactory();
  }
}
