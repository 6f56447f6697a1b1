/*
 * A RecyclerView ListAdapter base for hub items. submitList keeps only items whose runtime class a
 * subclass allows, then hands them to ListAdapter, which diffs them on a background thread with
 * the shared callback below: items match by itemId and are redrawn when equals differs.
 */
package com.lanvonex.core.component.hub

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvonex.core.component.hub.item.HubItemViewState

abstract class HubAdapter<VH : RecyclerView.ViewHolder> :
    ListAdapter<HubItemViewState, VH>(diffCallback) {

    override fun submitList(list: List<HubItemViewState>?) {
        // The match is on the exact runtime class, so a subclass of an allowed type is dropped. A
        // null list stays null and is passed on as null.
        val allowedItems = list?.filterTo(ArrayList()) { listItem ->
            getAllowedItemTypes().contains(listItem::class.java)
        }
        super.submitList(allowedItems)
    }

    abstract fun getAllowedItemTypes(): List<Class<out HubItemViewState>>

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<HubItemViewState> = object :
            DiffUtil.ItemCallback<HubItemViewState>() {

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: HubItemViewState, newItem: HubItemViewState): Boolean {
                // This relies on HubItemViewState implementations defining equals, for example as
                // data classes; identity equality would redraw every item.
                return oldItem == newItem
            }

            // Items with the same itemId are treated as one row that moved or changed, so ids must
            // be unique within a submitted list.
            override fun areItemsTheSame(oldItem: HubItemViewState, newItem: HubItemViewState): Boolean {
                return oldItem.itemId == newItem.itemId
            }
        }
    }
}
