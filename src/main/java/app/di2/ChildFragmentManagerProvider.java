/*
 * Dagger factory exposing the wrapped fragment's child FragmentManager through FragmentModule. The
 * manager is read from the fragment on every get(), and a null result is rejected with a
 * NullPointerException.
 */
package app.di2;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChildFragmentManagerProvider implements Factory<FragmentManager> {
    private final FragmentModule module;

    public ChildFragmentManagerProvider(FragmentModule module) {
        this.module = module;
    }

    public static ChildFragmentManagerProvider create(FragmentModule module) {
        return new ChildFragmentManagerProvider(module);
    }

    public static FragmentManager provideChildFragmentManager(FragmentModule module) {
        return Preconditions.checkNotNullFromProvides(module.getChildFragmentManager());
    }

    @Override
    public FragmentManager get() {
        return provideChildFragmentManager(module);
    }
}
