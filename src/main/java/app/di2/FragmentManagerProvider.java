/*
 * Dagger factory exposing the wrapped fragment's FragmentManager through FragmentModule on each
 * get(). While the fragment is not associated with a manager that call returns null, and the
 * Dagger check throws a NullPointerException.
 */
package app.di2;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentManagerProvider implements Factory<FragmentManager> {
    private final FragmentModule module;

    public FragmentManagerProvider(FragmentModule module) {
        this.module = module;
    }

    public static FragmentManagerProvider create(FragmentModule module) {
        return new FragmentManagerProvider(module);
    }

    public static FragmentManager provideFragmentManager(FragmentModule module) {
        return Preconditions.checkNotNullFromProvides(module.getFragmentManager());
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager(module);
    }
}
