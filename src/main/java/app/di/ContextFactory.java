/*
 * Supplies the activity held by ActivityModule, typed as a Context. Every get() returns that same
 * activity, so bindings built from this Context are tied to it, and a null value throws from
 * checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final ActivityModule module;

  public ContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(ActivityModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(ActivityModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
