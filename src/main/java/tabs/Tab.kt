package tabs

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * One page of a [TabPagerAdapter]: the title shown on the tab and the fragment shown below it.
 */
abstract class Tab(@StringRes val titleResId: Int) {

    abstract fun getFragment(): Fragment
}
