/*
 * Binds the fragment's navigationView from the inflated layout and clears it again on unbind.
 */
package com.lanvonex.mobile.fragments;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;

import mg.telma.tvplay.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when navigation_view is missing or is not a NavigationView, so
    // the layout must contain it.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
  }
}
