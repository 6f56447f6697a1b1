/*
 * Returns the main-thread Looper through an instance method, so it can be injected.
 */
package app.data;

import android.os.Looper;

public class MainLooperProvider {
    public Looper getMainLooper() {
        return Looper.getMainLooper();
    }
}
