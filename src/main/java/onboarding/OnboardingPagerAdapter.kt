/*
 * Supplies the onboarding pages to a ViewPager, one inflated page per OnboardingPage entry, with
 * image, text, button, cast icon, page-indicator dots and a pointer animation. Each page stores
 * its animation by position, and playAnimation runs only the animation of the selected page.
 * Button clicks and a one-time signal that all pages are in the container go to a single
 * PageActionListener. Because every item reports POSITION_NONE, notifyDataSetChanged recreates all
 * pages, rebuilds their animations and lets the pages-shown signal fire again.
 */
package onboarding

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AnimatorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.cast2.CastMenuItemController
import mg.telma.tvplay.R
import javax.inject.Inject

class OnboardingPagerAdapter @Inject constructor(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val galreRoButtonManager: CastMenuItemController)
    : PagerAdapter() {

    private var listener: PageActionListener? = null
    /**
     * Maps page position to that page's sequenced pointer animation; a rebuilt page replaces its
     * entry.
     */
    private val animators = mutableMapOf<Int, Animator>()
    /**
     * Ensures onPagesShown fires only once until notifyDataSetChanged resets it.
     */
    private var shown = false

    interface PageActionListener {
        fun onSkipClicked()
        fun onNextClicked()
        fun onPagesShown()
    }

    fun setListener(listener: PageActionListener?) {
        this.listener = listener
    }

    private fun setupPageAnimation(view: View, position: Int, @AnimatorRes animatorRes: Int, verticalBias: Float) {
        // The cast assumes the pointer view sits directly inside a ConstraintLayout.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.verticalBias = verticalBias

        // The pointer animation is repeated six times in a row.
        val animators = MutableList<Animator>(6) {
            (AnimatorInflater.loadAnimator(context, animatorRes) as AnimatorSet).apply {
                setTarget(view)
            }
        }
        val sequence = AnimatorSet().apply {
            playSequentially(animators)
        }
        this.animators[position] = sequence
    }

    fun playAnimation(position: Int) {
        // Every stored animation is cancelled; only the one at the requested position is started
        // again, so at most one page animates.
        for (animatorPosition in animators.keys) {
            val animator = animators[animatorPosition]
            animator?.cancel()
            if (animatorPosition == position) {
                animator?.start()
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        if (listener == null) {
            return
        }
        // The signal waits until the container holds a view for every page, e.g. two children for
        // the two pages.
        if (container.childCount < count) {
            return
        }
        if (!shown) {
            shown = true
            listener?.onPagesShown()
        }
    }

    override fun getCount(): Int {
        return OnboardingPage.values().size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageHolder = PageViewHolder(container)
        // Positions map directly to enum order, so position 0 is PAGE_1.
        val page = OnboardingPage.values()[position]

        with(pageHolder) {
            image.setImageResource(page.imageResId)
            text.setText(page.textResId)
            okButton.setText(page.okButtonTextResId)
            okButton.setBackgroundResource(page.okButtonBgResId)

            val castIconVisibility = if (page.castIconVisible) {View.VISIBLE} else {View.GONE}
            // The icon image comes from galreRoButtonManager's idle state; visibility comes from
            // the page.
            castIcon.setImageResource(galreRoButtonManager.selectIconState().states.idleState.iconResId)
            castIcon.visibility = castIconVisibility
            castShadow1.visibility = castIconVisibility
            castShadow2.visibility = castIconVisibility

            setupPageAnimation(pointer, position, page.animatorResId, page.pointerVerticalBias)

            val indicatorCount = count
            // Adds one dot per page and selects the dot matching this page: on position 1 of 2,
            // the dots are unselected, then selected.
            repeat(indicatorCount) {
                val indicator = layoutInflater.inflate(R.layout.cl_onboarding_indicator, indicators, false)
                indicator.isSelected = (it == position)
                indicators.addView(indicator)
            }
        }

        container.addView(pageHolder.root)
        return pageHolder.root
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        shown = false
    }

    override fun getItemPosition(`object`: Any): Int {
        // Makes the pager treat every page as stale on a data change, so all pages are destroyed
        // and recreated.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    inner class PageViewHolder(parent: ViewGroup) {

        /**
         * Inflated with attachToRoot false; instantiateItem adds it to the container itself.
         */
        val root = layoutInflater.inflate(R.layout.cl_onboarding_full_page, parent, false)
        val image = root.findViewById<ImageView>(R.id.image)
        val text: TextView = root.findViewById(R.id.text)
        val pointer: View = root.findViewById(R.id.pointer)
        val okButton = root.findViewById<Button>(R.id.ok_button).apply {
            // Both buttons read the adapter's current listener when clicked, so they stay silent
            // after it is cleared.
            setOnClickListener { listener?.onNextClicked() }
        }
        val indicators = root.findViewById<LinearLayout>(R.id.indicators)
        val castIcon = root.findViewById<ImageView>(R.id.castIcon)
        val castShadow1 = root.findViewById<View>(R.id.castShadow1)
        val castShadow2 = root.findViewById<View>(R.id.castShadow2)

        init {
            root.findViewById<View>(R.id.skip_button).setOnClickListener {
                listener?.onSkipClicked() }
        }
    }
}
