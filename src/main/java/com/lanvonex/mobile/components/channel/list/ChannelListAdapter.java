/*
 * Feeds an ExpandableListView with channel groups, where each group is a header row followed by
 * channel rows that pair a ChannelData with its current ProgramInfo. setGroups replaces the shared
 * groups list, and every view callback reads from that list. getChannelAt and getPositionOf
 * translate between a channel and a flat position, in which each group header takes one slot
 * before its channels. The mode set through setMode decides whether headers are drawn, whether
 * groups may collapse and whether children are selectable. setDataPending raises a flag that a
 * later flushPendingChannelIds call consumes by sending every channel cid in list order.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.recording.settings.ChannelData;

import app.channelgroup.ChannelItemGroup;

import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.service.ZapiService.ZapiServiceStarter;

import app.data.StringResolver;

import logging.Logger;

import mg.telma.tvplay.R;

import util.KeyValuePair;

import viewholder.ChannelViewHolderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ChannelListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = ChannelListAdapter.class.getSimpleName();
    private final ChannelViewHolderFactory holderFactory;
    /**
     * Cid of the highlighted channel. Null means none, and getChildView also treats a blank value
     * as no selection.
     */
    private String selectedChannelId;
    private final List<ChannelItemGroup> groups = new ArrayList();
    /**
     * Display mode, passed to every bound ChannelViewHolder. Mode 0 draws group headers and
     * honours collapsed groups, and mode 3 makes children unselectable.
     */
    private int mode = 0;
    /**
     * Set by setDataPending and cleared by setGroups or flushPendingChannelIds, so the cid list is
     * sent at most once per pending change.
     */
    private boolean dataPending = false;
    /**
     * Raised when a touch starts on a drag-enabled row. While it is true, getChildView leaves row
     * visibility alone, and only setDataPending clears it.
     */
    private boolean dragInProgress = false;
    private boolean childSelectable = true;
    /**
     * Names of the groups the user collapsed, kept across setGroups calls so that a group with the
     * same name stays collapsed. Two groups that share a name also share this state.
     */
    private Set<String> collapsedGroupIds = new HashSet();
    private final ZapiServiceStarter channelIdSink;
    private final StringResolver channelRepository;
    private ProgramSelectionListener programListener;
    private ChannelClickListener clickListener;
    private ModeChangeListener modeListener;

    public ChannelListAdapter(ChannelViewHolderFactory channelViewHolderFactory, ZapiServiceStarter channelIdSink, StringResolver stringResolver) {
        this.holderFactory = channelViewHolderFactory;
        this.channelIdSink = channelIdSink;
        this.channelRepository = stringResolver;
    }

    /**
     * Maps a flat position in the first group to an index in that group's channel list. Position 0
     * is the header, so position 3 gives index 2, and anything outside the list gives -1. At least
     * one group must exist.
     */
    private int toChannelIndex(int position) {
        int index = position - 1;
        if (index >= 0 && index < this.groups.get(0).getChannelDataList().size()) {
            return index;
        }
        return -1;
    }

    /**
     * Gathers cids across all groups in display order, so a channel present in two groups appears
     * twice.
     */
    private List<String> collectChannelIds() {
        List<String> list = new ArrayList<>();
        for (ChannelItemGroup group : this.groups) {
            for (KeyValuePair<ChannelData, ProgramInfo> keyValuePair : group.getChannelDataList()) {
                list.add(keyValuePair.getKey().getCid());
            }
        }
        return list;
    }

    /**
     * Reacts only to a down action, and only for rows whose holder allows dragging. It notifies
     * the click listener, marks a drag in progress and performs a click on the row. Returning
     * false leaves the touch unconsumed.
     */
    private boolean onChannelTouch(ChannelViewHolder channelViewHolder, KeyValuePair<ChannelData, ProgramInfo> keyValuePair, View view, View v, MotionEvent event) {
        if (!channelViewHolder.isDragEnabled()) {
            return false;
        }
        // Masking with 255 keeps only the action code, and 0 is the down action.
        if ((event.getAction() & 255) == 0) {
            ChannelClickListener channelClickListener = this.clickListener;
            if (channelClickListener != null) {
                // The drag flag is raised only when a click listener is registered.
                this.dragInProgress = true;
                channelClickListener.onChannelClicked(keyValuePair.getKey());
            }
            view.performClick();
        }
        return false;
    }

    /**
     * Skips the redraw when nothing is selected.
     */
    public void clearSelectedChannel() {
        if (this.selectedChannelId == null) {
            return;
        }
        this.selectedChannelId = null;
        notifyDataSetChanged();
    }

    @Override // android.widget.ExpandableListAdapter
    public KeyValuePair<ChannelData, ProgramInfo> getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getChannelDataList().get(childPosition);
    }

    /**
     * Walks the same flat layout as getPositionOf: each group uses one slot for its header, then
     * one slot per channel. With groups of 2 and 3 channels, positions 1 and 2 are the first
     * group's channels, 3 is the second header and returns null, and 4 is the second group's first
     * channel. Zero, negative and past-the-end positions also give null.
     */
    public ChannelData getChannelAt(int position) {
        if (position > 0) {
            Iterator<ChannelItemGroup> it = this.groups.iterator();
            while (it.hasNext() && position != 0) {
                position--;
                for (KeyValuePair<ChannelData, ProgramInfo> keyValuePair : it.next().getChannelDataList()) {
                    if (position == 0) {
                        return keyValuePair.getKey();
                    }
                    position--;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Header positions and positions with no channel give -1.
     */
    public long getChannelIdAt(int position) {
        ChannelData channelAt = getChannelAt(position);
        return channelAt != null ? channelAt.getId() : -1L;
    }

    /**
     * Matches by cid and returns the flat position of the first match. The first group's channels
     * start at 1, and each later group starts two past the previous group's last channel because
     * of its header. With a first group of 2 channels, the second group's first channel is at 4.
     * Returns -1 when no group holds the cid.
     */
    public int getPositionOf(ChannelData channelData) {
        int i = 1;
        for (ChannelItemGroup channelItemGroup : this.groups) {
            int i2 = i;
            for (KeyValuePair<ChannelData, ProgramInfo> keyValuePair : channelItemGroup.getChannelDataList()) {
                if (keyValuePair.getKey().getCid().equals(channelData.getCid())) {
                    return i2;
                }
                i2++;
            }
            // skip the header row of the next group
            i = i2 + 1;
        }
        return -1;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        KeyValuePair<ChannelData, ProgramInfo> child = getChild(groupPosition, childPosition);
        if (child != null) {
            return child.getKey().getId();
        }
        return -1L;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean lastChild, View convertView, ViewGroup parent) {
        ChannelViewHolder channelViewHolder;
        Logger.logDebug(TAG, "getChildView()");
        if (convertView == null) {
            Logger.logDebug(TAG, "create new ChannelViewHolder");
            ChannelViewHolder create = this.holderFactory.create(parent, this.programListener);
            View view = create.itemView;
            view.setTag(create);
            channelViewHolder = create;
            convertView = view;
        } else {
            ChannelViewHolder channelViewHolder2 = (ChannelViewHolder) convertView.getTag();
            Logger.logDebug(TAG, "reuse convertView");
            channelViewHolder = channelViewHolder2;
        }
        final KeyValuePair<ChannelData, ProgramInfo> child = getChild(groupPosition, childPosition);
        channelViewHolder.bind(child, this.mode);
        // The row is selected only when a non-blank selected cid equals this channel's cid.
        channelViewHolder.setSelected(!this.channelRepository.isBlank(this.selectedChannelId) && child.getKey().getCid().equals(this.selectedChannelId));
        final ChannelViewHolder channelViewHolder3 = channelViewHolder;
        final View view2 = convertView;
        channelViewHolder.setTouchListener((view3, motionEvent) -> onChannelTouch(channelViewHolder3, child, view2, view3, motionEvent));
        if (!this.dragInProgress) {
            // 0 is View.VISIBLE. During a drag the row keeps whatever visibility was set on it
            // elsewhere.
            convertView.setVisibility(0);
        }
        return convertView;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        return this.groups.get(groupPosition).getChannelDataList().size();
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        return -groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Re-applies the expansion state on every draw: outside mode 0 every group is expanded,
        // and in mode 0 a group is expanded only if its name is not in collapsedGroupIds.
        // isExpanded is overwritten so that the arrow matches the state just applied.
        if (parent instanceof ExpandableListView) {
            if (this.mode != 0 || !this.collapsedGroupIds.contains(this.groups.get(groupPosition).getName())) {
                ((ExpandableListView) parent).expandGroup(groupPosition);
                isExpanded = true;
            } else if (this.mode == 0 && this.collapsedGroupIds.contains(this.groups.get(groupPosition).getName())) {
                ((ExpandableListView) parent).collapseGroup(groupPosition);
                isExpanded = false;
            }
        }
        if (this.mode != 0) {
            // Outside mode 0, an empty FrameLayout stands in for the header.
            return new FrameLayout(parent.getContext());
        }
        GroupViewHolder groupViewHolder = null;
        // A FrameLayout convert view carries no GroupViewHolder tag, so it is discarded and a real
        // header is inflated in its place.
        if (convertView == null || (convertView instanceof FrameLayout)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.list_group_name);
            groupViewHolder.indicatorView = (TextView) convertView.findViewById(R.id.list_group_ce_indicator);
            convertView.setTag(groupViewHolder);
        } else {
            GroupViewHolder groupViewHolder2 = (GroupViewHolder) convertView.getTag();
            groupViewHolder = groupViewHolder2;
        }
        GroupViewHolder groupViewHolder3 = groupViewHolder;
        groupViewHolder3.titleView.setText(this.groups.get(groupPosition).getName());
        // An up arrow marks an expanded group and a down arrow marks a collapsed one.
        if (isExpanded) {
            groupViewHolder3.indicatorView.setText(R.string.ic_z_arrow_filled_up);
        } else {
            groupViewHolder3.indicatorView.setText(R.string.ic_z_arrow_filled_down);
        }
        return convertView;
    }

    @Override // android.widget.ExpandableListAdapter
    public ChannelItemGroup getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false only in mode 3, as set by setMode.
        return this.childSelectable;
    }

    /**
     * Also ends a drag, so getChildView goes back to making rows visible, and then redraws. The
     * cids are sent only later, by flushPendingChannelIds.
     */
    public void setDataPending() {
        this.dragInProgress = false;
        this.dataPending = true;
        notifyDataSetChanged();
    }

    public void setSelectedChannelId(String channelId) {
        // A null id is ignored rather than clearing the selection, which clearSelectedChannel
        // does. An unchanged id skips the redraw.
        if (channelId == null || channelId.equals(this.selectedChannelId)) {
            return;
        }
        this.selectedChannelId = channelId;
        notifyDataSetChanged();
    }

    /**
     * Copies the given groups into the adapter's own list, so later changes to the caller's list
     * are not seen. Any pending flush is dropped.
     */
    public void setGroups(List<ChannelItemGroup> groups) {
        this.groups.clear();
        this.dataPending = false;
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void setProgramListener(ProgramSelectionListener programListener) {
        this.programListener = programListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Children are selectable in every mode except 3.
        this.childSelectable = mode != 3;
        ModeChangeListener modeChangeListener = this.modeListener;
        if (modeChangeListener != null) {
            // The listener hears about the new mode before the redraw.
            modeChangeListener.onModeChanged(mode);
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public void onGroupCollapsed(int groupPosition) {
        this.collapsedGroupIds.add(this.groups.get(groupPosition).getName());
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public void onGroupExpanded(int groupPosition) {
        this.collapsedGroupIds.remove(this.groups.get(groupPosition).getName());
    }

    public void setClickListener(ChannelClickListener channelClickListener) {
        this.clickListener = channelClickListener;
    }

    public void setModeListener(ModeChangeListener modeListener) {
        this.modeListener = modeListener;
    }

    /**
     * Positions use the first group's flat numbering with its header at 0, so swapping positions 1
     * and 3 exchanges the channels at indices 0 and 2. If either position is out of range, nothing
     * changes. The list returned by the first group is reordered in place.
     */
    public void swapFavoriteChannels(int fromPosition, int toPosition) {
        Logger.logDebug(TAG, "swapFavoriteChannels: " + fromPosition + ", " + toPosition);
        if (this.groups.isEmpty()) {
            return;
        }
        List<KeyValuePair<ChannelData, ProgramInfo>> channelDataList = this.groups.get(0).getChannelDataList();
        int channelIndex = toChannelIndex(fromPosition);
        int channelIndex2 = toChannelIndex(toPosition);
        if (channelIndex != -1 && channelIndex2 != -1) {
            Collections.swap(channelDataList, toChannelIndex(fromPosition), toChannelIndex(toPosition));
            notifyDataSetChanged();
        }
    }

    /**
     * Releases only views whose tag is a ChannelViewHolder, as set by getChildView. Header views
     * are ignored.
     */
    public void releaseChannelHolder(View itemView) {
        Object tag = itemView.getTag();
        if (tag instanceof ChannelViewHolder) {
            ((ChannelViewHolder) tag).release();
        }
    }

    /**
     * Sends the cids of all groups in their current order, then clears the flag so that repeated
     * calls do nothing until setDataPending runs again.
     */
    public void flushPendingChannelIds() {
        if (this.dataPending) {
            this.channelIdSink.startFavoritesUpdate(collectChannelIds());
            this.dataPending = false;
        }
    }

    /**
     * Holds the header's two text views so that a recycled header does not look them up again.
     */
    public static class GroupViewHolder {
        public TextView indicatorView;
        public TextView titleView;
    }

    public interface ModeChangeListener {
        void onModeChanged(int i);
    }

    public interface ProgramSelectionListener {
        void onProgramSelected(ProgramInfo programInfo);
    }

    /**
     * Called on a touch-down on a drag-enabled row.
     */
    public interface ChannelClickListener {
        void onChannelClicked(ChannelData channelData);
    }
}
