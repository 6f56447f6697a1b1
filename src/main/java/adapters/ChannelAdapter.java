/*
 * Flattens the channels of the shown groups into one list and binds each grid cell from it. The
 * cell shows a logo from the injected logo factory and a title from the availability checker. It
 * is marked selected when the SelectionListener reports the channel's cid as selected. setGroups
 * and setPresenter both notify the grid, so visible cells are rebound after either call.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelData;
import app.recording.settings.ChannelDataGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.component.channel.ChannelLogoUriFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mg.telma.tvplay.R;

/** The live preview grid: the channels of the shown groups by logo and name, the selected one marked as selected. */
public class ChannelAdapter extends BaseAdapter {
    private final ChannelLogoUriFactory channelLogoUriFactory;
    private final ChannelAvailabilityChecker channelAvailabilityChecker;
    /**
     * The flattened list that positions index into. setGroups replaces it as a whole.
     */
    private final List<ChannelData> channels = new ArrayList<>();
    /**
     * Stays null until setPresenter is called; until then getView marks no cell as selected.
     */
    private SelectionListener presenter;

    @Inject
    public ChannelAdapter(ChannelLogoUriFactory channelLogoUriFactory, ChannelAvailabilityChecker channelAvailabilityChecker) {
        this.channelLogoUriFactory = channelLogoUriFactory;
        this.channelAvailabilityChecker = channelAvailabilityChecker;
    }

    /**
     * Appends each group's channels in group order. For example, groups [A, B] and [C] give
     * positions 0, 1, 2 = A, B, C. A channel listed in two groups takes two positions, and an
     * empty group list leaves the grid empty.
     */
    public void setGroups(List<ChannelDataGroup> groups) {
        channels.clear();
        for (ChannelDataGroup group : groups) {
            channels.addAll(group.getChannelDataList());
        }
        notifyDataSetChanged();
    }

    public void setPresenter(SelectionListener presenter) {
        this.presenter = presenter;
        // Cells already on screen must recheck their selection against the new listener.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelData getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the channel itself, not from its position.
        return channels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation runs only when the grid has no recycled cell. attachToRoot is false because
        // the grid adds the returned view itself.
        View view = convertView != null
                ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_live_preview_channel, parent, false);
        ChannelData channel = getItem(position);
        SimpleDraweeView logoView = view.findViewById(R.id.list_item_channel_icon);
        logoView.setImageURI(channelLogoUriFactory.getLogoUri(channel, ChannelData.DIMEN_84_48));
        TextView nameView = view.findViewById(R.id.list_item_channel_name);
        nameView.setText(channelAvailabilityChecker.getChannelTitle(channel));
        // Selection is checked by cid, not by the numeric id that getItemId returns.
        view.setSelected(presenter != null && presenter.isSelected(channel.getCid()));
        return view;
    }

    public interface SelectionListener {
        boolean isSelected(String channelId);
    }
}
