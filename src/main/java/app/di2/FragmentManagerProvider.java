package app.di2;

import androidx.fragment.app.FragmentManager;

import xj.d_2;
import xj.f_2;

public final class FragmentManagerProvider implements d_2<FragmentManager> {
    private final FragmentModule module;

    public FragmentManagerProvider(FragmentModule module) {
        this.module = module;
    }

    public static FragmentManagerProvider create(FragmentModule module) {
        return new FragmentManagerProvider(module);
    }

    public static FragmentManager provideFragmentManager(FragmentModule module) {
        return f_2.e(module.getFragmentManager());
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager(module);
    }
}
