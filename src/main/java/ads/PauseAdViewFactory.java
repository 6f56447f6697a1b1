package ads;

import com.lanvonex.core.views.detail.WatchManager;

import xj.Factory;
import xj.Preconditions;

public final class PauseAdViewFactory implements Factory<WatchManager> {
    public static WatchManager provideWatchManager(AdsModule adsModule) {
        return Preconditions.e(adsModule.provideWatchManager());
    }
}
