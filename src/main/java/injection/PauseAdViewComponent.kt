package injection

import com.lanvonex.core.view.PauseAdView

/**
 * Injects the [PauseAdView] with the pause ad presenter.
 */
interface PauseAdViewComponent {
    fun inject(pauseAdView: PauseAdView)
}
