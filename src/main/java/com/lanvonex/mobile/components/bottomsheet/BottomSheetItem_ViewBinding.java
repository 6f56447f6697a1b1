/*
 * Binds and clears the icon and label TextViews of a BottomSheetItem. Both ids must exist as
 * TextViews in the source view, and unbind() may run once.
 */
package com.lanvonex.mobile.components.bottomsheet;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import mg.telma.tvplay.R;

public class BottomSheetItem_ViewBinding implements Unbinder {
  private BottomSheetItem target;

  public BottomSheetItem_ViewBinding(BottomSheetItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_item_icon, "field 'icon'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_item_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetItem target = this.target;
    // A null target here means unbind() already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
