/*
 * Dagger factory that hands out the fragment held by a FragmentModule, cast to BaseFragment; a
 * null result makes get() throw a NullPointerException from the Dagger null check.
 */
package app.di2;

import fragments.BaseFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<BaseFragment> {
    private final FragmentModule module;

    public ActivityProvider(FragmentModule module) {
        this.module = module;
    }

    public static ActivityProvider create(FragmentModule module) {
        return new ActivityProvider(module);
    }

    public static BaseFragment provideActivity(FragmentModule module) {
        return Preconditions.checkNotNullFromProvides(module.getBaseActivity());
    }

    @Override
    public BaseFragment get() {
        return provideActivity(module);
    }
}
