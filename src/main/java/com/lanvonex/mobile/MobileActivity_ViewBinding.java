/*
 * Connects the view fields of a MobileActivity to views found by id in a given root view, and
 * releases them later. The constructor looks up all nine fields at once, so the layout must
 * contain every id. unbind() clears the same fields and may run only once per binding.
 */
package com.lanvonex.mobile;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.lanvonex.mobile.views.castcontroller.CastControllerView;

import mg.telma.tvplay.R;

public class MobileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null value afterwards marks the binding as cleared.
   */
  private MobileActivity target;

  public MobileActivity_ViewBinding(MobileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when an id is missing or the view has another class. A layout change therefore fails
    // here at bind time rather than as a later null.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_layout_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.containerTop = Utils.findRequiredViewAsType(source, R.id.main_container_top, "field 'containerTop'", ViewGroup.class);
    target.containerBottom = Utils.findRequiredViewAsType(source, R.id.main_container_bottom, "field 'containerBottom'", ViewGroup.class);
    target.containerMiniDetails = Utils.findRequiredViewAsType(source, R.id.main_container_top_mini, "field 'containerMiniDetails'", ViewGroup.class);
    target.castControl = Utils.findRequiredViewAsType(source, R.id.fragment_vp_cast_control, "field 'castControl'", CastControllerView.class);
    target.containerAd = Utils.findRequiredViewAsType(source, R.id.main_container_bottom_ad, "field 'containerAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileActivity target = this.target;
    // A second unbind() fails here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views while the activity object
    // lives on.
    target.mainContainer = null;
    target.drawerLayout = null;
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.containerTop = null;
    target.containerBottom = null;
    target.containerMiniDetails = null;
    target.castControl = null;
    target.containerAd = null;
  }
}
