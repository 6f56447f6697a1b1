package app.data;

import android.content.Context;

public final class PackageNameProviderFactory implements xj.d_2<PackageNameProvider> {

    public static PackageNameProvider create(Context context) {
        return new PackageNameProvider(context);
    }
}
