/*
 * Dependency-injection factory that builds a RecordingsLoader from a context, a LoaderManager and
 * a StringResolver supplied by providers.
 */
package app.channel;

import android.content.Context;

import app.data.StringResolver;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RecordingsLoaderFactory implements Factory<RecordingsLoader> {
    private final Provider<Context> contextProvider;

    private final Provider<androidx.loader.app.LoaderManager> loaderManagerProvider;

    private final Provider<StringResolver> dataProvider;

    public RecordingsLoaderFactory(Provider<Context> contextProvider, Provider<androidx.loader.app.LoaderManager> loaderManagerProvider, Provider<StringResolver> dataProvider) {
        this.contextProvider = contextProvider;
        this.loaderManagerProvider = loaderManagerProvider;
        this.dataProvider = dataProvider;
    }

    public static RecordingsLoaderFactory create(Provider<Context> contextProvider, Provider<androidx.loader.app.LoaderManager> loaderManagerProvider, Provider<StringResolver> dataProvider) {
        return new RecordingsLoaderFactory(contextProvider, loaderManagerProvider, dataProvider);
    }

    /**
     * Static path for callers that already hold the dependencies; get() also routes through it.
     */
    public static RecordingsLoader newInstance(Context context, androidx.loader.app.LoaderManager loaderManager, StringResolver stringResolver) {
        return new RecordingsLoader(context, loaderManager, stringResolver);
    }

    @Override
    public RecordingsLoader get() {
        // Each call pulls fresh values from the three providers and constructs a new loader, so
        // nothing is cached here.
        return newInstance(contextProvider.get(), loaderManagerProvider.get(), dataProvider.get());
    }
}
