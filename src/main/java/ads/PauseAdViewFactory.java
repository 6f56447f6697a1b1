/*
 * Gets a WatchManager from the given AdsModule and throws NullPointerException if the module
 * returns null.
 */
package ads;

import com.lanvonex.core.service.retrofit.WatchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PauseAdViewFactory implements Factory<WatchManager> {
    public static WatchManager provideWatchManager(AdsModule adsModule) {
        return Preconditions.checkNotNullFromProvides(adsModule.provideWatchManager());
    }
}
