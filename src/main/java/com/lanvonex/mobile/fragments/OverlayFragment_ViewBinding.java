/*
 * Wires OverlayFragment's toolbar and click handlers to the inflated view and undoes them on
 * unbind. Debounced listeners forward taps on the transparent overlay to
 * onTransparentOverlayClicked and taps on the content container to doNothing.
 */
package com.lanvonex.mobile.fragments;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import mg.telma.tvplay.R;

public class OverlayFragment_ViewBinding implements Unbinder {
  private OverlayFragment target;

  private View transparentOverlayView;

  private View includeContainerView;

  public OverlayFragment_ViewBinding(final OverlayFragment target, View source) {
    this.target = target;

    // An optional lookup, so a missing overlay_toolbar leaves toolbar null rather than throwing.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The transparent overlay is also optional; its view is kept only when found, which is why
    // unbind checks it for null.
    view = source.findViewById(R.id.fullscreen_transparent_overlay);
    if (view != null) {
      transparentOverlayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTransparentOverlayClicked();
        }
      });
    }
    // include_container is required, so a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.include_container, "method 'doNothing'");
    includeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNothing();
      }
    });
  }

  @Override
  public void unbind() {
    OverlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    if (transparentOverlayView != null) {
      transparentOverlayView.setOnClickListener(null);
      transparentOverlayView = null;
    }
    includeContainerView.setOnClickListener(null);
    includeContainerView = null;
  }
}
