package app.di;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerFactory implements xj.d_2<FragmentManager> {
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
    return xj.f_2.e(instance.provideFragmentManager());
  }
}
