/*
 * Supplies a pager with one SeriesSeasonFragment per season, pairing each season's view state with
 * the fragment last created for it, so setSeasons can reuse tabs by seasonNo and dropped seasons
 * lose their pages.
 */
package seasons

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanvonex.core.component.hub.series.SeasonViewState
import hub.series.season.SeriesSeasonFragment
import androidx.fragment.app.FragmentPagerAdapter as BaseFragmentPagerAdapter

class SeasonsPagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {

    var tabs: List<SeasonTab> = emptyList()
        private set
    var isAvailable = false

    fun findPositionBySeasonId(seasonId: Int) = tabs.indexOfFirst { it.seasonViewState.seasonNo == seasonId }

    fun setSeasons(seasonsList: List<SeasonViewState>) {
        // An existing tab with the same seasonNo is kept as is, including its old view state and
        // fragment.
        tabs = seasonsList.map { seasonViewState ->
            tabs.find { it.seasonViewState.seasonNo == seasonViewState.seasonNo }
                    ?: SeasonTab(seasonViewState, null)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tabs.size

    override fun getItemPosition(fragment: Any): Int {
        // Fragments not held by any tab, such as those of a dropped season, get POSITION_NONE and
        // are removed.
        val index = tabs.indexOfFirst { it.fragment == fragment }
        return if (index == -1) {
            POSITION_NONE
        } else {
            index
        }
    }

    override fun getPageTitle(position: Int): CharSequence = tabs[position].seasonViewState.seasonName

    fun getSeasonTitle(position: Int): String = tabs[position].seasonViewState.seasonName

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // Storing the fragment here lets getItemPosition match it later.
        val seriesSeasonsFragment = (fragment as SeriesSeasonFragment).apply {
            tabs[position].fragment = this
        }
        return seriesSeasonsFragment
    }

    override fun getItem(position: Int): Fragment {
        val seasonId = tabs[position].seasonViewState.seasonNo
        // isAvailable is read only when a fragment is created, so later changes do not reach
        // existing pages.
        return SeriesSeasonFragment.newInstance(seasonId, isAvailable)
    }
}
