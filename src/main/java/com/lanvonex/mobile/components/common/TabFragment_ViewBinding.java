/*
 * Sets TabFragment's pager and tab strip fields from views looked up by id in the given root, and
 * clears them again in unbind. Each binding object can be unbound only once.
 */
package com.lanvonex.mobile.components.common;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lanvonex.mobile.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import mg.telma.tvplay.R;

public class TabFragment_ViewBinding implements Unbinder {
    private TabFragment target;

    public TabFragment_ViewBinding(TabFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_viewpager, "field 'viewPager'", SwipeFixableViewPager.class);
        target.pagerTabs = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_slidingtablayout, "field 'pagerTabs'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        TabFragment target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.pagerTabs = null;
    }
}
