/*
 * Declares a component with three methods that each take one dialog, plus a nested Builder whose
 * build creates the component.
 */
package galrero

import app.jalnenix.JalneNixHowToDialog
import app.jalnenix.ui.JalnenixDialogFragment
import onboarding.OnboardingDialog

interface CastButtonComponent{
    fun bindItem(dialog: JalneNixHowToDialog)
    fun bindViewHolder(dialog: JalnenixDialogFragment)
    fun bindRemoteButton(onboardingDialog: OnboardingDialog)

    interface Builder {
        fun build(): CastButtonComponent
    }
}
