/*
 * Shows a full-screen, transparent, untitled dialog that pages through the onboarding screens with
 * a ViewPager fed by the injected pager adapter. The adapter calls back here through
 * PageActionListener: skip dismisses, next moves forward or dismisses on the last page, and
 * pages-shown starts the current page's pointer animation. Page changes and configuration changes
 * go back to the adapter to replay animations or rebuild pages. A local flag records whether show
 * was called and is cleared when the dialog stops.
 */
package onboarding

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import common.BaseDialogFragment
import dagger.Lazy
import mg.telma.tvplay.R
import app.cast2.JalnenixComponentProvider
import javax.inject.Inject

class OnboardingDialog : BaseDialogFragment(),
    OnboardingPagerAdapter.PageActionListener,
    ViewPager.OnPageChangeListener {

    /**
     * True from the call to show until onStop, so isShown already reports true before the fragment
     * transaction has run.
     */
    private var shown = false

    @Inject
    lateinit var jalnenixFullOnboardingAdapter: Lazy<OnboardingPagerAdapter>

    @Suppress("LateinitUsage")
    lateinit var viewPager: ViewPager

    var pageMargin: Int = 0
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.cl_onboarding_dialog)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // This must run first, because it assigns the lateinit viewPager and pageMargin used in
        // the next lines.
        setupViewPager(dialog)

        // The listener is set before the adapter is attached, so the adapter's first finishUpdate
        // can already deliver onPagesShown here.
        jalnenixFullOnboardingAdapter.get().setListener(this)
        viewPager.pageMargin = pageMargin
        viewPager.addOnPageChangeListener(this)
        viewPager.adapter = jalnenixFullOnboardingAdapter.get()

        return dialog
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No-op.
    }

    override fun onPageScrollStateChanged(state: Int) {
        // No-op.
    }

    override fun onPageSelected(position: Int) {
        // The adapter cancels every page's animation and restarts only the one for this position.
        jalnenixFullOnboardingAdapter.get().playAnimation(position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        JalnenixComponentProvider.getComponent(context).getOptionsBuilder()
            .build()
            .bindRemoteButton(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The adapter reports POSITION_NONE for every page, so this rebuilds all pages for the new
        // configuration and allows onPagesShown to fire again.
        jalnenixFullOnboardingAdapter.get().notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Dagger's Lazy returns the same adapter each time, so clearing its listener stops later
        // page callbacks from reaching this dialog.
        jalnenixFullOnboardingAdapter.get().setListener(null)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        shown = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        shown = true
        super.show(manager, tag)
    }

    fun isShown(): Boolean {
        return shown
    }

    override fun onSkipClicked() {
        dismiss()
    }

    override fun onNextClicked() {
        val index = viewPager.currentItem
        // With two pages, Next on index 0 moves to page 1, and Next on index 1 dismisses.
        if (index < OnboardingPage.values().size - 1) {
            viewPager.currentItem = index + 1
        } else {
            dismiss()
        }
    }

    /**
     * Starts the animation of whichever page is current once all pages are in the pager.
     */
    override fun onPagesShown() {
        onPageSelected(viewPager.currentItem)
    }

    private fun setupViewPager(dialog: Dialog) {
        viewPager = dialog.findViewById(R.id.viewPager)
        pageMargin = requireContext().resources.getDimensionPixelSize(R.dimen.cl_onboarding_page_margin)
    }
}
