/*
 * Feeds season pages to a ViewPager. updateSeasons wraps each season in a SeasonItem, getItem
 * builds a QuadeFenSeasonFragment from the season's episodes, the shared details state and
 * seriesId, and instantiateItem records that fragment on its item. getItemPosition matches pages
 * against those records, so after updateSeasons clears them every existing page reports
 * POSITION_NONE and is rebuilt. quadeFenDetailsViewState must be set before the first page is
 * built.
 */
package prisania

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.lanvonex.core.component.hub.vod.series.details.PrisaNiaViewState
import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsViewState
import mg.telma.tvplay.R
import pager.TaggedFragmentPagerAdapter

internal class SeasonPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
        TaggedFragmentPagerAdapter(fragmentManager) {

    lateinit var quadeFenDetailsViewState: QuadeFenDetailsViewState
    var seriesId: String? = null
    var seasons: List<SeasonItem> = emptyList()
        private set

    fun updateSeasons(seasons: List<PrisaNiaViewState>) {
        // New items start with no fragment, which makes every old page unknown to getItemPosition.
        this.seasons = seasons.map { SeasonItem(it, null) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return seasons.size
    }

    override fun getItemPosition(fragment: Any): Int {
        // A fragment recorded on item 2 returns 2, and a fragment not found returns POSITION_NONE,
        // so the pager drops that page.
        return seasons.indexOfFirst { it.fragment == fragment }.takeIf { it != -1 } ?: PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(R.string.vod_series_current_season, seasons[position].seasonViewState.seasonNumber)
    }

    public override fun getItem(position: Int): Fragment {
        with(seasons[position]) {
            // quadeFenDetailsViewState is lateinit, so building a page before it is set throws.
            return QuadeFenSeasonFragment.newInstance(seasonViewState.episodes, quadeFenDetailsViewState, seriesId)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast requires every page to be a QuadeFenSeasonFragment, and recording it on the
        // item lets getItemPosition find it later.
        val fragment = super.instantiateItem(container, position) as QuadeFenSeasonFragment
        seasons[position].fragment = fragment
        return fragment
    }

    /**
     * Pages are tagged by season number, so season 2 gets the tag "2", and two seasons with the
     * same number would share a tag.
     */
    override fun getItemTag(position: Int): String = seasons[position].seasonViewState.seasonNumber.toString()
}
