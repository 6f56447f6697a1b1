/*
 * Looks up each child view of a channel row by id and stores it in the given ChannelViewHolder's
 * fields. It also wires the overflow menu's click to the holder and reads the two row colors from
 * resources. Required lookups fail when their view is missing, while optional ones may yield null.
 * unbind reverses the work once by nulling every field and removing the click listener, and a
 * second call throws.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.core.content.ContextCompat;

import mg.telma.tvplay.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind is detected.
     */
    private ChannelViewHolder holder;
    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View overflowMenuView;

    public ChannelViewHolder_ViewBinding(final ChannelViewHolder holder, View view) {
        this.holder = holder;
        holder.rootLayout = Utils.findRequiredViewAsType(view, R.id.list_item_channel_rootlayout, "field 'rootLayout'",
                RelativeLayout.class);
        holder.dragAndLogoFrameLayout = Utils.findRequiredViewAsType(view, R.id.list_item_channel_drag_and_logo_frame_layout,
                "field 'dragAndLogoFrameLayout'", FrameLayout.class);
        holder.progressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'progressLayout'",
                ViewGroup.class);
        holder.favoriteIcon = Utils.findOptionalViewAsType(view, R.id.list_item_channel_favorite, "field 'favoriteIcon'", View.class);
        View view2 = Utils.findOptionalViewAsType(view, R.id.list_item_channel_overflow_menu, "field 'overflowIconTextView' and method 'onOverFlowMenuClicked'", View.class);
        holder.overflowIconTextView = Utils.castView(view2, R.id.list_item_channel_overflow_menu, "field 'overflowIconTextView'", TextView.class);
        overflowMenuView = view2;
        // The debouncing base class filters repeated clicks, then forwards each accepted click to
        // the holder's onOverFlowMenuClicked.
        view2.setOnClickListener(new DebouncingOnClickListener() { // from class: com.lanvonex.mobile.components.channel.list.ChannelViewHolder_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view3) {
                holder.onOverFlowMenuClicked();
            }
        });
        holder.drag = Utils.findOptionalViewAsType(view, R.id.list_item_channel_drag, "field 'drag'", View.class);
        holder.recordingStatusIcon = Utils.findRequiredViewAsType(view, R.id.list_item_recording_status, "field 'recordingStatusIcon'",
                TextView.class);
        holder.icon = Utils.findRequiredViewAsType(view, R.id.list_item_channel_icon, "field 'icon'", SimpleDraweeView.class);
        holder.programTitleTextView = Utils.findRequiredViewAsType(view, R.id.list_item_channel_program_title_textview, "field 'programTitleTextView'",
                TextView.class);
        holder.progressBar = Utils.findRequiredViewAsType(view, R.id.list_item_channel_progress, "field 'progressBar'", ProgressBar.class);
        holder.subTitleTextView = Utils.findRequiredViewAsType(view, R.id.list_item_channel_subtitle, "field 'subTitleTextView'", TextView.class);
        holder.selectiveRecallTextView = Utils.findRequiredViewAsType(view, R.id.list_item_channel_selective_recall, "field 'selectiveRecallTextView'",
                TextView.class);
        holder.lockIcon = Utils.findOptionalViewAsType(view, R.id.list_item_channel_lock_icon, "field 'lockIcon'", View.class);
        holder.channelTextView = Utils.findRequiredViewAsType(view, R.id.list_item_channel_name, "field 'channelTextView'", TextView.class);
        Context context = view.getContext();
        // The selected and normal row colors are resolved once per binding from the row's context.
        holder.colorSelected = ContextCompat.getColor(context, R.color.nuance40);
        holder.colorNormal = ContextCompat.getColor(context, R.color.nuance20);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ChannelViewHolder channelViewHolder = this.holder;
        if (channelViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing holder first makes any later call hit the exception above.
        this.holder = null;
        channelViewHolder.rootLayout = null;
        channelViewHolder.dragAndLogoFrameLayout = null;
        channelViewHolder.progressLayout = null;
        channelViewHolder.favoriteIcon = null;
        channelViewHolder.overflowIconTextView = null;
        channelViewHolder.drag = null;
        channelViewHolder.recordingStatusIcon = null;
        channelViewHolder.icon = null;
        channelViewHolder.programTitleTextView = null;
        channelViewHolder.progressBar = null;
        channelViewHolder.subTitleTextView = null;
        channelViewHolder.selectiveRecallTextView = null;
        channelViewHolder.lockIcon = null;
        channelViewHolder.channelTextView = null;
        // Removes the overflow click listener, which holds a reference to the holder.
        this.overflowMenuView.setOnClickListener(null);
        this.overflowMenuView = null;
    }
}
