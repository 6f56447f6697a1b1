/*
 * Finds the fragment's three bound views in the inflated layout and assigns them, then clears them
 * again on unbind.
 */
package com.lanvonex.mobile.components.channel;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lanvonex.mobile.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import mg.telma.tvplay.R;

public class ChannelsFragment_ViewBinding implements Unbinder {
  private ChannelsFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * contain all three views.
   */
  public ChannelsFragment_ViewBinding(ChannelsFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_viewpager, "field 'viewPager'", SwipeFixableViewPager.class);
    target.pagerTabs = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_slidingtablayout, "field 'pagerTabs'", SlidingTabLayout.class);
    target.adFrameLayout = Utils.findRequiredViewAsType(source, R.id.tabs_ad_layout, "field 'adFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChannelsFragment target = this.target;
    // Unbinding is one-shot; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerTabs = null;
    target.adFrameLayout = null;
  }
}
