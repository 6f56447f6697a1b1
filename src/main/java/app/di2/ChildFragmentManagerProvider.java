package app.di2;

import androidx.fragment.app.FragmentManager;

import xj.d_2;
import xj.f_2;

public final class ChildFragmentManagerProvider implements d_2<FragmentManager> {
    private final FragmentModule module;

    public ChildFragmentManagerProvider(FragmentModule module) {
        this.module = module;
    }

    public static ChildFragmentManagerProvider create(FragmentModule module) {
        return new ChildFragmentManagerProvider(module);
    }

    public static FragmentManager provideChildFragmentManager(FragmentModule module) {
        return f_2.e(module.getChildFragmentManager());
    }

    @Override
    public FragmentManager get() {
        return provideChildFragmentManager(module);
    }
}
