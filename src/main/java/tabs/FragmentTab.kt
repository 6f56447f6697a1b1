package tabs

import androidx.fragment.app.Fragment

/**
 * A [Tab] that creates a new fragment each time the pager asks for its page.
 */
abstract class FragmentTab(titleResId: Int) : Tab(titleResId) {

    abstract fun createFragment(): Fragment

    override fun getFragment(): Fragment = createFragment()
}
