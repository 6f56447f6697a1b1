package app.data;

import android.content.res.Resources;

import com.lanvonex.android.coremodule.util.SdkVersion;

public final class LocaleProviderFactory implements xj.d_2<LocaleProvider> {
    private final sl.a_2<Resources> resourcesProvider;
    private final sl.a_2<SdkVersion> versionCheckerProvider;

    public LocaleProviderFactory(sl.a_2<Resources> resourcesProvider, sl.a_2<SdkVersion> versionCheckerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.versionCheckerProvider = versionCheckerProvider;
    }

    public static LocaleProviderFactory create(sl.a_2<Resources> resourcesProvider, sl.a_2<SdkVersion> versionCheckerProvider) {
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
