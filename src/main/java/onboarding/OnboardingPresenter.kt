/*
 * Decides when to show the onboarding dialog, checking again each time cast routes change, refresh
 * is called or an eligibility check is set. Showing needs a non-empty expanded controller class
 * name, available routes, an eligibility check, and no dialog already shown or added under the
 * fragment tag. The first qualifying check shows the device onboarding; a later one shows the
 * playback onboarding if the check reports eligible. Each case sets its preference flag before
 * showing, so each case triggers only once while that flag stays set.
 */
package onboarding

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.cast2.CastConfig
import app.cast2.CastPreferences
import app.cast2.JalnenixManager
import javax.inject.Inject
import androidx.mediarouter.media.MediaRouter

class OnboardingPresenter @Inject constructor(
    dialogImplFactory: OnboardingDialogFactory,
    private val jalnenixManager: JalnenixManager,
    private val appPrefs: CastPreferences,
    private val config: CastConfig
) : JalnenixManager.RouteListener
{

    interface EligibilityCheck {
        fun isEligible(): Boolean
    }

    // A single dialog instance serves both onboarding cases.
    private val dialog = dialogImplFactory.createDialog()
    private var fragmentManager: FragmentManager? = null
    private var adapter: EligibilityCheck? = null

    private fun showDialog(dialogToShow: DialogFragment) {
        // Does nothing while no fragment manager is set.
        fragmentManager?.let { dialogToShow.show(it, "JALNENIX_ONBOARDING_DIALOG") }
    }

    private fun maybeShowOnboarding() {
        val expandedControllerClassName = config.expandedControllerClassName
        if (expandedControllerClassName.isNullOrEmpty() || !jalnenixManager.hasRoutes()) {
            return
        }
        val currentAdapter = adapter ?: return
        val existingDialog =
            fragmentManager?.findFragmentByTag("JALNENIX_ONBOARDING_DIALOG")
        // Both the dialog's own shown flag and a fragment found by tag are checked, so a dialog
        // added under the same tag blocks a second show.
        if (!dialog.isShown() && !(existingDialog?.isAdded ?: false)) {
            if (!appPrefs.isOnboardingFullDeviceDetected) {
                appPrefs.isOnboardingFullDeviceDetected = true
                showDialog(dialog)
            } else if (currentAdapter.isEligible() && !appPrefs.isOnboardingFullPlayback) {
                appPrefs.isOnboardingFullPlayback = true
                showDialog(dialog)
            }
        }
    }

    override fun onRoutesChanged(routes: List<MediaRouter.RouteInfo>?) {
        maybeShowOnboarding()
    }

    override fun onRoutesUpdated(routes: List<MediaRouter.RouteInfo>?) {
        // No-op.
    }

    fun refresh() {
        maybeShowOnboarding()
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    // Route callbacks are registered only while an eligibility check is set, and the check runs
    // immediately either way.
    fun setAdapter(adapter: EligibilityCheck?) {
        this.adapter = adapter
        if (adapter != null) {
            jalnenixManager.addListener(this)
        } else {
            jalnenixManager.removeListener(this)
        }
        maybeShowOnboarding()
    }
}
