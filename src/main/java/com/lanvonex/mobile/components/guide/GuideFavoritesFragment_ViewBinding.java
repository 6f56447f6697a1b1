/*
 * Binds the favorites fragment's extra views on top of the parent binding: it finds the
 * empty-state view and the all-channels button and routes button clicks to clickAllChannelsButton.
 * On unbind it clears these before the parent clears its own fields.
 */
package com.lanvonex.mobile.components.guide;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import mg.telma.tvplay.R;

public class GuideFavoritesFragment_ViewBinding extends GuideFragment_ViewBinding {
  private GuideFavoritesFragment target;

  private View emptyFavoritesButton;

  public GuideFavoritesFragment_ViewBinding(final GuideFavoritesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.favoritesEmptyView = Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmptyView'");
    emptyFavoritesButton = Utils.findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches the fragment
    // once.
    emptyFavoritesButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllChannelsButton();
      }
    });
  }

  @Override
  public void unbind() {
    final GuideFavoritesFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesEmptyView = null;

    emptyFavoritesButton.setOnClickListener(null);
    emptyFavoritesButton = null;

    // The parent unbinds last, after this subclass has released its own views.
    super.unbind();
  }
}
