/*
 * Creates AdRequestBuilderProvider objects. A single shared factory instance hands out a new
 * provider on each get().
 */
package app.data;

import dagger.internal.Factory;

public final class SimpleFactory implements Factory<AdRequestBuilderProvider> {
  @Override
  public AdRequestBuilderProvider get() {
    return newInstance();
  }

  public static SimpleFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static AdRequestBuilderProvider newInstance() {
    return new AdRequestBuilderProvider();
  }

  /**
   * The holder class is loaded on the first getInstance call, which creates INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    private static final SimpleFactory INSTANCE = new SimpleFactory();

    static SimpleFactory getInstance() {
      return INSTANCE;
    }
  }
}
