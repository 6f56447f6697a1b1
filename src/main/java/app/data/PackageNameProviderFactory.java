/*
 * Builds a PackageNameProvider bound to the given Android Context.
 */
package app.data;

import android.content.Context;

public final class PackageNameProviderFactory {

    public static PackageNameProvider create(Context context) {
        return new PackageNameProvider(context);
    }
}
