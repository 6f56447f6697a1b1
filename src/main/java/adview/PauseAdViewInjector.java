package adview;

import com.lanvonex.core.view.PauseAdView;
import com.lanvonex.core.views.detail.PauseAdPresenter;

/** Sets the injected members of {@link PauseAdView}, as PauseAdComponent builds them. */
public final class PauseAdViewInjector {
    public static void injectPresenter(PauseAdView t, PauseAdPresenter pauseAdPresenter) {
        t.pauseAdPresenter = pauseAdPresenter;
    }
}
