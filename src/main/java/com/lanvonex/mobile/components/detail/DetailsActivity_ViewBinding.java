/*
 * Attaches a debouncing click listener to the details coordinator layout when it exists, calling
 * the activity's bound back method, and removes it in unbind.
 */
package com.lanvonex.mobile.components.detail;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

import butterknife.Unbinder;

import mg.telma.tvplay.R;

public final class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View detailsCoordinatorLayout;

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // Plain findViewById makes the view optional; without it no listener is set, and unbind skips
    // it.
    view = source.findViewById(R.id.details_coordinator_layout);
    if (view != null) {
      detailsCoordinatorLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.goBack$app_telmaUiMobileAppRelease();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (detailsCoordinatorLayout != null) {
      detailsCoordinatorLayout.setOnClickListener(null);
      detailsCoordinatorLayout = null;
    }
  }
}
