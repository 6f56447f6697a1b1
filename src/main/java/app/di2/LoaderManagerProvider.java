/*
 * Dagger factory exposing the wrapped fragment's LoaderManager through
 * FragmentModule.getLoaderManager. It is read fresh on every get() and rejected with a
 * NullPointerException if null.
 */
package app.di2;

import androidx.loader.app.LoaderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoaderManagerProvider implements Factory<LoaderManager> {
    private final FragmentModule module;

    public LoaderManagerProvider(FragmentModule module) {
        this.module = module;
    }

    public static LoaderManagerProvider create(FragmentModule module) {
        return new LoaderManagerProvider(module);
    }

    public static LoaderManager provideLoaderManager(FragmentModule module) {
        return Preconditions.checkNotNullFromProvides(module.getLoaderManager());
    }

    @Override
    public LoaderManager get() {
        return provideLoaderManager(module);
    }
}
