/*
 * Supplies the support FragmentManager of the activity held by ActivityModule. Every get() asks
 * the activity again rather than caching the manager, and a null result throws from
 * checkNotNullFromProvides.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerFactory implements dagger.internal.Factory<FragmentManager> {
  private final ActivityModule module;

  public FragmentManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module);
  }

  public static FragmentManagerFactory create(ActivityModule module) {
    return new FragmentManagerFactory(module);
  }

  public static FragmentManager provideFragmentManager(ActivityModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFragmentManager());
  }
}
