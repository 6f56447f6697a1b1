/*
 * Dagger factory for LocaleProvider that keeps providers for Resources and the SDK version
 * checker. Each get() reads both and constructs a new LocaleProvider, and createInstance builds
 * one directly from concrete values.
 */
package app.data;

import android.content.res.Resources;

import com.lanvonex.android.coremodule.util.SdkVersion;

public final class LocaleProviderFactory implements dagger.internal.Factory<LocaleProvider> {
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<SdkVersion> versionCheckerProvider;

    public LocaleProviderFactory(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<SdkVersion> versionCheckerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.versionCheckerProvider = versionCheckerProvider;
    }

    public static LocaleProviderFactory create(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<SdkVersion> versionCheckerProvider) {
        return new LocaleProviderFactory(resourcesProvider, versionCheckerProvider);
    }

    public static LocaleProvider createInstance(Resources resources, SdkVersion versionChecker) {
        return new LocaleProvider(resources, versionChecker);
    }

    @Override
    public LocaleProvider get() {
        return createInstance(resourcesProvider.get(), versionCheckerProvider.get());
    }
}
