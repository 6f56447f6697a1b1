package tabs

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import fragments.BaseFragment
import javax.inject.Inject

/**
 * Pager adapter of a tab screen: one page per [Tab], titled with the tab's string and filled
 * with the tab's fragment, kept in the hosting fragment's child fragment manager.
 */
class TabPagerAdapter @Inject constructor(
    private val hostFragment: BaseFragment
) : FragmentPagerAdapter(hostFragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabs: List<Tab> = emptyList()
    private val fragments = SparseArray<Fragment>()

    fun setTabs(tabs: List<Tab>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    fun getFragmentAt(position: Int): Fragment? = fragments.get(position)

    override fun getItem(position: Int): Fragment = tabs[position].getFragment()

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = hostFragment.getString(tabs[position].titleResId)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }
}
