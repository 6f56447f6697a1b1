/*
 * Hands out the FragmentActivity held by ActivityModule, typed as a plain Activity. Every get()
 * returns that same instance, and a null activity fails checkNotNullFromProvides with an
 * exception.
 */
package app.di;

import android.app.Activity;

public final class ActivityFactory implements dagger.internal.Factory<Activity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityFactory create(ActivityModule module) {
    return new ActivityFactory(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
