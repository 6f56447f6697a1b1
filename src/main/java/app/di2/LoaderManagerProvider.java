package app.di2;

import androidx.loader.app.LoaderManager;

import xj.d_2;
import xj.f_2;

public final class LoaderManagerProvider implements d_2<LoaderManager> {
    private final FragmentModule module;

    public LoaderManagerProvider(FragmentModule module) {
        this.module = module;
    }

    public static LoaderManagerProvider create(FragmentModule module) {
        return new LoaderManagerProvider(module);
    }

    public static LoaderManager provideLoaderManager(FragmentModule module) {
        return f_2.e(module.getLoaderManager());
    }

    @Override
    public LoaderManager get() {
        return provideLoaderManager(module);
    }
}
