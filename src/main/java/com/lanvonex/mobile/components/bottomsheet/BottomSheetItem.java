/*
 * Bottom-sheet row that shows a RecordingAction as an icon and a label, recoloring them to mark
 * destructive or disabled actions. It inflates and binds once in the constructor.
 */
package com.lanvonex.mobile.components.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mg.telma.tvplay.R;

import recording2.RecordingMenuState;

public class BottomSheetItem extends LinearLayout {
  @BindView(R.id.bottom_sheet_item_icon)
  TextView icon;

  @BindView(R.id.bottom_sheet_item_text)
  TextView text;

  public BottomSheetItem(Context context) {
    super(context);

    initView(context);
  }

  private void initView(Context context) {
    // With this passed as root, inflate attaches the layout's children to the row and returns the
    // row itself, so the bind below searches this view.
    View v = LinearLayout.inflate(context, R.layout.bottom_sheet_item, this);
    ButterKnife.bind(this, v);
  }

  public void setBottomSheetActionItem(RecordingMenuState.RecordingAction item) {
    icon.setText(item.getIcon());
    text.setText(item.getText());

    if (item.isDestructive()) {
      text.setTextColor(getResources().getColor(R.color.error));
    }

    // This check runs after the destructive one, so an item that is both ends with grey text
    // rather than the error color.
    if (item.isDisabled()) {
      text.setTextColor(getResources().getColor(R.color.nuance80));
      icon.setTextColor(getResources().getColor(R.color.nuance80));
    }

  }

}
