/*
 * Supplies GsonFactory objects to Dagger: get and newInstance each create a new GsonFactory, while
 * the provider itself is one shared object created lazily by the holder class.
 */
package app.zapi.service;

import dagger.internal.Factory;

public final class GsonFactoryProvider implements Factory<GsonFactory> {

  @Override
  public GsonFactory get() {
    return newInstance();
  }

  public static GsonFactory newInstance() {
    return new GsonFactory();
  }

  public static GsonFactoryProvider getInstance() {
    return Holder.getInstance();
  }

  private static final class Holder {
    private static final GsonFactoryProvider INSTANCE = new GsonFactoryProvider();

    static GsonFactoryProvider getInstance() {
      return INSTANCE;
    }
  }
}
