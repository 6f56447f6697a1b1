/*
 * Returns the WatchManager made by the ads module's provideVastParser method, throwing rather than
 * returning null.
 */
package ads;

import com.lanvonex.core.views.detail.WatchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PauseAdViewFactory {
    public static WatchManager provideWatchManager(AdsModule adsModule) {
        return Preconditions.checkNotNullFromProvides(adsModule.provideVastParser());
    }
}
