/*
 * Keeps the overview and the credits as they arrive through their setters, each of which calls
 * notifyDataSetChanged. The pages are recomputed from both on every read, so the tab count and
 * order follow the latest data: the overview first, then the credits. Every page is inflated from
 * the same description layout and bound by DescriptionViewHolder.
 */
package moviedetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lanvonex.android.common_ui.CustomViewPager
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.mobile.components.detail.adapter.DescriptionViewHolder
import com.lanvonex.mobile.components.detail.adapter.DetailsPagerAdapter.DetailsItem
import mg.telma.tvplay.R

/**
 * Tabs of the details of a vod movie or series: its overview and, once known and not empty, its credits.
 */
class MovieDetailsPagerAdapter(private val context: Context) : PagerAdapter() {

    private var overview: Overview? = null
    private var credits: Credits? = null

    /**
     * Credits whose hasAnyText is false are left out, so an overview alone gives a count of 1, and
     * with neither set the count is 0.
     */
    private val pages: List<Any>
        get() = listOfNotNull(overview, credits?.takeIf { it.hasAnyText() })

    fun setOverview(overview: Overview) {
        this.overview = overview
        notifyDataSetChanged()
    }

    fun setCredits(credits: Credits) {
        this.credits = credits
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = when (pages[position]) {
        is Credits -> context.getString(R.string.movie_details_tab_credits)
        else -> context.getString(R.string.movie_details_tab_description)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * Credits pass no description, only their lines. The inflated view itself is returned as the
     * page key, which isViewFromObject compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = when (val page = pages[position]) {
            is Credits -> DetailsItem.Description(null, creditLines(page))
            else -> DetailsItem.Description((page as Overview).description, overviewLines(page))
        }
        val view = LayoutInflater.from(context).inflate(R.layout.view_details_pager_description, container, false)
        DescriptionViewHolder(view).bindDescription(item)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page after each setter call, so a tab
     * that appears or disappears shows at once.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * Only a CustomViewPager container is told which view is current; any other container gets
     * just the base behaviour.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        val view = item as? View ?: return
        (container as? CustomViewPager)?.setCurrentView(view)
    }

    /**
     * Each present entry becomes one line joined by newlines, and blank entries are dropped. Video
     * qualities are trimmed first, so "  " adds nothing. For example, the overview text "Plot"
     * plus audio languages "de, en" give two lines.
     */
    private fun overviewLines(overview: Overview): String = listOfNotNull(
        overview.overview,
        overview.audioLanguages?.let { context.getString(R.string.movie_details_audio_languages, it) },
        overview.subtitleLanguages?.let { context.getString(R.string.movie_details_subtitle_languages, it) },
        overview.videoQualities?.trim()?.takeIf { it.isNotEmpty() }
            ?.let { context.getString(R.string.movie_details_video_qualities, it) }
    ).filter { it.isNotBlank() }.joinToString("\n")

    /**
     * A labelled line is added only for non-blank directors or actors text, so with neither the
     * result is an empty string.
     */
    private fun creditLines(credits: Credits): String = listOfNotNull(
        credits.directorsText?.takeIf { it.isNotBlank() }
            ?.let { context.getString(R.string.movie_details_credit_line, context.getString(R.string.directors), it) },
        credits.actorsText?.takeIf { it.isNotBlank() }
            ?.let { context.getString(R.string.movie_details_credit_line, context.getString(R.string.actors), it) }
    ).joinToString("\n")
}
