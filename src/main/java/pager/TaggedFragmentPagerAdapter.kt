/*
 * Backs a ViewPager with fragments that are looked up or added under a tag for each position. All
 * the changes of one round go into a single shared transaction. The pager calls startUpdate, then
 * instantiateItem and destroyItem for pages coming and going, then setPrimaryItem, then
 * finishUpdate, which commits the transaction. Only the primary page's fragment has its menu
 * visible.
 */
package pager

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

// A fragment pager adapter that names each page's fragment with the tag its subclass gives for the position.
abstract class TaggedFragmentPagerAdapter(private val fragmentManager: FragmentManager) : PagerAdapter() {

    /**
     * The open transaction of the current round; it is null between finishUpdate and the next
     * change.
     */
    private var currentTransaction: FragmentTransaction? = null
    private var currentPrimaryItem: Fragment? = null

    protected abstract fun getItem(position: Int): Fragment

    abstract fun getItemTag(position: Int): String

    /**
     * Begins the transaction lazily, so a round with no changes commits nothing.
     */
    private fun transaction(): FragmentTransaction =
        currentTransaction ?: fragmentManager.beginTransaction().also { currentTransaction = it }

    override fun startUpdate(container: ViewGroup) {
        // add needs the container's id, so a container without one fails here with
        // IllegalStateException.
        check(container.id != View.NO_ID) { "ViewPager with adapter $this requires a view id" }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tag = getItemTag(position)
        // A fragment the manager already holds under the tag is attached again; otherwise the
        // subclass makes one, which is added under that tag.
        val fragment = fragmentManager.findFragmentByTag(tag)?.also { transaction().attach(it) }
            ?: getItem(position).also { transaction().add(container.id, it, tag) }
        // New pages start with their menu hidden until setPrimaryItem picks them.
        if (fragment !== currentPrimaryItem) {
            fragment.setMenuVisibility(false)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = item as Fragment
        transaction().remove(fragment)
        if (fragment === currentPrimaryItem) {
            currentPrimaryItem = null
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = item as Fragment
        if (fragment !== currentPrimaryItem) {
            currentPrimaryItem?.setMenuVisibility(false)
            fragment.setMenuVisibility(true)
            currentPrimaryItem = fragment
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        // Runs the operations at once, without throwing after state was saved; clearing the field
        // makes the next round begin a fresh transaction.
        currentTransaction?.commitNowAllowingStateLoss()
        currentTransaction = null
    }

    /**
     * A fragment that has no view yet matches no view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = (item as Fragment).view === view
}
