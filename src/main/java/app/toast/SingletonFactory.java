/*
 * Dagger factory whose create() always returns one shared factory, held in a nested class loaded
 * on first use, while each get() builds a new SystemClock2.
 */
package app.toast;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<SystemClock2> {
  @Override
  public SystemClock2 get() {
    return provideInstance();
  }

  public static SingletonFactory create() {
    return InstanceHolder.instance();
  }

  public static SystemClock2 provideInstance() {
    return new SystemClock2();
  }

  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    static SingletonFactory instance() {
      return INSTANCE;
    }
  }
}
