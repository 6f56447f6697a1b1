package app.di2;

import fragments.BaseFragment;
import xj.d_2;
import xj.f_2;

public final class ActivityProvider implements d_2<BaseFragment> {
    private final FragmentModule module;

    public ActivityProvider(FragmentModule module) {
        this.module = module;
    }

    public static ActivityProvider create(FragmentModule module) {
        return new ActivityProvider(module);
    }

    public static BaseFragment provideActivity(FragmentModule module) {
        return f_2.e(module.getBaseActivity());
    }

    @Override
    public BaseFragment get() {
        return provideActivity(module);
    }
}
