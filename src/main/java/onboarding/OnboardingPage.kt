/*
 * Lists the onboarding pages in display order; each entry holds the resources and layout values
 * one pager page is built from.
 */
package onboarding

import androidx.annotation.AnimatorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import mg.telma.tvplay.R

enum class OnboardingPage(@DrawableRes val imageResId: Int,
                          @StringRes val textResId: Int,
                          @AnimatorRes val animatorResId: Int,
                          val pointerVerticalBias: Float,
                          @StringRes val okButtonTextResId: Int,
                          @DrawableRes val okButtonBgResId: Int,
                          val castIconVisible: Boolean) {
    PAGE_1(R.drawable.ui_onboarding_full_device, 
        R.string.onboarding_explanation_full_device,
        R.animator.cl_onboarding_pointer_down_animation,
        0.5f, 
        R.string.ok, 
        R.drawable.cl_button_rounded_colored, 
        true),
    PAGE_2(R.drawable.ui_onboarding_full_playback,
        R.string.onboarding_explanation_full_playback, 
        R.animator.cl_onboarding_pointer_up_animation, 
        0.25f, 
        R.string.done, 
        R.drawable.cl_button_rounded, 
        false)
}
