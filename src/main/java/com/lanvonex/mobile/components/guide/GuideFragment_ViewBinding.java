/*
 * Binds GuideFragment's layout views into its fields and routes spinner selections to
 * spinnerItemSelected, and unbind reverses all of it. Each lookup is required, so a missing or
 * wrongly typed view fails at bind time with an error naming the field. The spinner is also kept
 * in its own field so its listener can still be removed after the target's fields are nulled.
 */
package com.lanvonex.mobile.components.guide;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.lanvonex.mobile.views.PlayerWatchListener;

import mg.telma.tvplay.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View spinnerView;

  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_guide_date_spinner, "field 'dateSpinner' and method 'spinnerItemSelected'");
    // The same view is cast to Spinner for the field and kept untyped in spinnerView for removing
    // the listener.
    target.dateSpinner = Utils.castView(view, R.id.fragment_guide_date_spinner, "field 'dateSpinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the spinner and the position are passed on; the row view and row id are dropped.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_guide_webview, "field 'webView'", PlayerWatchListener.class);
    target.guideContainerView = Utils.findRequiredView(source, R.id.fragment_guide_container, "field 'guideContainerView'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.fragment_guide_progress, "field 'progress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    final GuideFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSpinner = null;
    target.webView = null;
    target.guideContainerView = null;
    target.progress = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
  }
}
