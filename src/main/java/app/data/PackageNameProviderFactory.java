/*
 * Holds no providers; the static create wraps a supplied Context in a new PackageNameProvider.
 */
package app.data;

import android.content.Context;

public final class PackageNameProviderFactory implements dagger.internal.Factory<PackageNameProvider> {

    public static PackageNameProvider create(Context context) {
        return new PackageNameProvider(context);
    }
}
