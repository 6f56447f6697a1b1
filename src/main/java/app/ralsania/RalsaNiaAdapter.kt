/*
 * Shows a list of message-settings models in a RecyclerView, one row per model, inflated from a
 * layout. On each bind the adapter hands its current listener to the holder before the holder
 * fills the row, so a listener set later reaches only rows bound after that point.
 */
package app.ralsania

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import settingsmodel.MessagesSettingsUiModel as RalsaNiaUiModel
import session2.inflate
import inapp.settings.InAppMessageSettingsView
import mg.telma.tvplay.R.layout as Layouts

class RalsaNiaAdapter : ListAdapter<RalsaNiaUiModel, RalsaNiaViewHolder>(DIFF_CALLBACK) {

    /**
     * Read at every bind rather than pushed to rows already on screen; while it is null, switch
     * changes go unreported.
     */
    var listener: InAppMessageSettingsView? = null

    override fun onBindViewHolder(holder: RalsaNiaViewHolder, position: Int) {
        holder.listener = listener
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RalsaNiaViewHolder {
        val itemView = parent.inflate(Layouts.ralsaNiaItem)
        return RalsaNiaViewHolder(itemView)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RalsaNiaUiModel>() {
            override fun areItemsTheSame(
                oldItem: RalsaNiaUiModel,
                newItem: RalsaNiaUiModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: RalsaNiaUiModel,
                newItem: RalsaNiaUiModel
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
