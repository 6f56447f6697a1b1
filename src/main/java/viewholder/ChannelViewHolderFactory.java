/*
 * Inflates a channel list row without attaching it and wraps it in a ChannelViewHolder with the
 * selection listener. The fragment component injects the holder before it is returned.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.di2.FragmentComponent;

import com.lanvonex.mobile.components.channel.list.ChannelListAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;

import mg.telma.tvplay.R;

/** Creates the rows of the channel list and has the fragment component inject them. */
public class ChannelViewHolderFactory {
    private final FragmentComponent fragmentComponent;

    public ChannelViewHolderFactory(FragmentComponent fragmentComponent) {
        this.fragmentComponent = fragmentComponent;
    }

    public ChannelViewHolder create(ViewGroup parent, ChannelListAdapter.ProgramSelectionListener listener) {
        // The parent supplies layout params, and attachToRoot false leaves attaching the row to
        // the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_channel, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(itemView, listener);
        // Injection runs after construction, so the holder's injected members are not yet set
        // inside its constructor.
        fragmentComponent.injectChannelViewHolder(holder);
        return holder;
    }
}
