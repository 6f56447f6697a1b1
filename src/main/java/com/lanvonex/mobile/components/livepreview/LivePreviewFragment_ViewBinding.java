/*
 * Butter Knife binding for LivePreviewFragment. The constructor looks up the grid, the empty view
 * and the empty favourites button in the inflated layout, and throws if any is missing. unbind
 * undoes this exactly once.
 */
package com.lanvonex.mobile.components.livepreview;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import mg.telma.tvplay.R;

public class LivePreviewFragment_ViewBinding implements Unbinder {

  private LivePreviewFragment target;
  private View emptyFavoritesButton;

  public LivePreviewFragment_ViewBinding(final LivePreviewFragment target, View source) {
    this.target = target;
    target.gridView =
        Utils.findRequiredViewAsType(source, R.id.channels_gridview, "field 'gridView'",
            GridView.class);
    target.favoritesEmpty =
        Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmpty'");
    View view = Utils
        .findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
    emptyFavoritesButton = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // handled, so rapid taps call clickAllChannelsButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickAllChannelsButton();
      }
    });
  }


  @Override public void unbind() {
    LivePreviewFragment target = this.target;
    // A second call to unbind fails here because target was set to null by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.gridView = null;
    target.favoritesEmpty = null;

    // The click listener is removed so the button no longer references the fragment.
    emptyFavoritesButton.setOnClickListener(null);
    emptyFavoritesButton = null;
  }
}
