/*
 * Supplies ViewPager pages for a detail screen from a list of items, each either a description
 * page or a credits page. instantiateItem inflates a fresh layout for each item and binds it
 * through the matching view holder. The page view itself is returned as the key object, and
 * isViewFromObject compares keys by identity. setItems replaces the list, and because
 * getItemPosition always returns POSITION_NONE, every existing page is destroyed and rebuilt on
 * the next update.
 */
package com.lanvonex.mobile.components.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.data.StringResolver
import com.lanvonex.android.common_ui.CustomViewPager
import com.lanvonex.core.model.programinfo.Person
import mg.telma.tvplay.R

class DetailsPagerAdapter(
    private val stringProvider: StringResolver,
    private val layoutInflater: LayoutInflater,
    private val gridSpacing: Int,
    private val phoneLayout: Boolean
) : PagerAdapter() {

    sealed class DetailsItem {
        data class Description(
            val description: String?,
            val metadata: String?
        ) : DetailsItem()

        data class Credits(val people: List<Person>) : DetailsItem()
    }

    /**
     * Starts empty, so the pager shows no pages until setItems is called.
     */
    private var items = listOf<DetailsItem>()

    override fun getCount(): Int = items.size

    /**
     * The title depends only on the item's type, so two items of the same type get the same title.
     */
    override fun getPageTitle(position: Int): CharSequence = when (items[position]) {
        is DetailsItem.Description -> stringProvider.getString(R.string.movie_details_tab_description)
        is DetailsItem.Credits -> stringProvider.getString(R.string.movie_details_tab_credits)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data = items[position]
        val view = when (data) {
            is DetailsItem.Description -> {
                layoutInflater.inflate(
                    R.layout.view_details_pager_description,
                    container,
                    false
                ).apply {
                    DescriptionViewHolder(this).bindDescription(data)
                }
            }
            is DetailsItem.Credits -> {
                layoutInflater.inflate(
                    R.layout.view_details_pager_credits,
                    container,
                    false
                ).apply {
                    // Credits use a grid only when phoneLayout is false.
                    CreditsViewHolder(this, gridSpacing, !phoneLayout).bindCredits(data)
                }
            }
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // This cast holds because instantiateItem returns the view itself as the key.
        container.removeView(item as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        // Both casts are soft: a non-View key or an ordinary pager simply skips setCurrentView.
        val view = item as? View ?: return
        val pager = container as? CustomViewPager ?: return
        pager.setCurrentView(view)
    }

    fun setItems(data: List<DetailsItem>) {
        items = data
        notifyDataSetChanged()
    }
}
