/*
 * The live preview screen: a tabbed host that supplies two LivePreviewFragment tabs and reports
 * the PREVIEW tracking object and the LIVE_PREVIEW drawer item.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.components.common.DefaultTabFragment;
import com.lanvonex.mobile.models.DrawerItem;

import app.di2.FragmentComponent;

import java.util.Arrays;
import java.util.List;

import mg.telma.tvplay.R;

import tabs.Tab;

public class LivePreviewScreen
    extends DefaultTabFragment {

  public static LivePreviewScreen newInstance() {
    LivePreviewScreen screen = new LivePreviewScreen();
    return screen;
  }

  @Override protected void onComponentReady(final FragmentComponent component) {
    component.injectLivePreviewComponent(this);
  }

  @Override public Tracking.TrackingObject getTrackingObject() {
    return Tracking.Screen.PREVIEW;
  }

  @Override public DrawerItem getDrawerItem() {
    return DrawerItem.LIVE_PREVIEW;
  }

  @Override
  protected List<Tab> getTabs() {
    // The all-channels tab (favorite false) comes first and the favourites tab (true) second.
    return Arrays.asList(LivePreviewFragment.createTab(R.string.all_channels, false),
        LivePreviewFragment.createTab(R.string.Favorites, true));
  }

  @Override
  public int getTitleResId() {
    return R.string.live_preview;
  }
}
