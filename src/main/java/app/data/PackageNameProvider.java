/*
 * Reports the application package name by asking the context given at construction.
 */
package app.data;

import android.content.Context;

public class PackageNameProvider {
    private final Context context;

    PackageNameProvider(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }
}
