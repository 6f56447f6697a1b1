/*
 * Sets ProgramBottomSheetDialogFragment's view fields from views found by id in the inflated
 * sheet, and routes taps on the record info view to onInfoClick through a debouncing listener.
 * unbind nulls those fields and removes that click listener, and it can run only once per binding.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import mg.telma.tvplay.R;

public class ProgramBottomSheetDialogFragment_ViewBinding implements Unbinder {
    private ProgramBottomSheetDialogFragment target;

    /**
     * Kept apart from target.infoView so unbind can still remove the click listener after the
     * target's fields are cleared.
     */
    private View recordInfoView;

    public ProgramBottomSheetDialogFragment_ViewBinding(final ProgramBottomSheetDialogFragment target, View source) {
        this.target = target;

        View view;
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ViewGroup.class);
        target.programTitleTextView = Utils.findRequiredViewAsType(source, R.id.programTitleTextView, "field 'programTitleTextView'", TextView.class);
        target.episodeTitleTextView = Utils.findRequiredViewAsType(source, R.id.episodeTitleTextView, "field 'episodeTitleTextView'", TextView.class);
        // The error message names both the field and the handler, because one view serves both
        // bindings.
        view = Utils.findRequiredView(source, R.id.recordInfoView, "field 'infoView' and method 'onInfoClick'");
        target.infoView = view;
        recordInfoView = view;
        // ButterKnife's debouncing listener drops a second click arriving right after the first,
        // so a quick double tap calls onInfoClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInfoClick();
            }
        });
        target.channelIcon = Utils.findRequiredViewAsType(source, R.id.channelIcon, "field 'channelIcon'", SimpleDraweeView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ProgramBottomSheetDialogFragment target = this.target;
        // A repeated unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.programTitleTextView = null;
        target.episodeTitleTextView = null;
        target.infoView = null;
        target.channelIcon = null;
        target.divider = null;

        // Removing the listener stops the view from keeping the fragment reachable through the
        // anonymous class after unbind.
        recordInfoView.setOnClickListener(null);
        recordInfoView = null;
    }
}
