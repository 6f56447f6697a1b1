/*
 * Supplies a RecordingDownloadStateMapper built with its constructor from a DownloadProvider. The
 * DownloadProvider is fetched from the provider on each get(), and every call yields a new mapper.
 */
package app.di.factories;

import app.download.DownloadProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<RecordingDownloadStateMapper> {

    private final Provider<DownloadProvider> provider;

    public SessionFactory(Provider<DownloadProvider> provider) {
        this.provider = provider;
    }

    public static SessionFactory create(Provider<DownloadProvider> provider) {
        return new SessionFactory(provider);
    }

    /**
     * No null check is needed, since a constructor call never returns null.
     */
    public static RecordingDownloadStateMapper provideSession(DownloadProvider downloadProvider) {
        return new RecordingDownloadStateMapper(downloadProvider);
    }

    @Override
    public RecordingDownloadStateMapper get() {
        return provideSession(provider.get());
    }
}
