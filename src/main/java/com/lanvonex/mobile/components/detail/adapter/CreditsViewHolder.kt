/*
 * Fills the credits RecyclerView inside a given item view with a list of people. The people are
 * laid out either as an auto-fitting grid or as a vertical list, depending on the useGrid flag
 * passed in.
 */
package com.lanvonex.mobile.components.detail.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvonex.android.common_ui.GridAutofitLayoutManager
import credits.CreditsAdapter
import mg.telma.tvplay.R

class CreditsViewHolder(
    private val itemView: View,
    private val gridSpacing: Int,
    private val useGrid: Boolean
) {
    /**
     * Read lazily, so the dimension lookup happens only the first time a grid layout is built.
     */
    private val minColumnWidth: Int by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.mobile_details_credit_min_width)
    }

    private val creditsList: RecyclerView = itemView.findViewById(R.id.credits_list)

    fun bindCredits(data: DetailsPagerAdapter.DetailsItem.Credits) {
        // Each bind sets a new layout manager and a new adapter, so calling it again replaces the
        // earlier list instead of diffing against it.
        creditsList.layoutManager = if (useGrid) {
            GridAutofitLayoutManager(itemView.context, minColumnWidth, gridSpacing, 1)
        } else {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
        creditsList.adapter = CreditsAdapter().apply {
            submitList(data.people)
        }
    }
}
