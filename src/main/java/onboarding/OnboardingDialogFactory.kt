/*
 * Makes a new OnboardingDialog for each createDialog call.
 */
package onboarding

import javax.inject.Inject

class OnboardingDialogFactory @Inject constructor() {

    fun createDialog(): OnboardingDialog {
        return OnboardingDialog()
    }
}
