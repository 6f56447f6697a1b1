/*
 * Assigns the package-private pager adapter of a TabFragment, for injection from outside the
 * class.
 */
package com.lanvonex.mobile.components.common;

import tabs.TabPagerAdapter;

public final class TabFragmentInjector {

    public static void setPagerAdapter(TabFragment instance, TabPagerAdapter pagerAdapter) {
        instance.pagerAdapter = pagerAdapter;
    }
}
