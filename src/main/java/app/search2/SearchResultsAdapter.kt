/*
 * Feeds an ExpandableListView with search results split into titled groups, one per non-empty
 * result list. setSearchResults rebuilds the group list and notifies the view. The adapter
 * callbacks then read groups by position, and getChildView picks a row layout and view holder by
 * the result's runtime type, reusing a recycled row only when its holder class matches. Which
 * groups the user collapsed is kept as a set of group title resource ids, so the choice survives
 * rebuilds that move groups to new positions. getGroupView reapplies that choice whenever a header
 * is drawn.
 */
package app.search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter
import com.lanvonex.core.service.response.SearchVodResponse
import mg.telma.tvplay.R
import search.AvodSearchResult
import search.ChannelSearchResult
import search.ExternalContentSearchResult
import search.RecordingSearchResult
import search.SearchResult
import search.ShowSearchResult
import search.VodMovieSearchResult
import search.QuadeFenSearchResult
import app.search.SearchResults
import app.ui.search.AvodSearchViewHolder
import app.ui.search.ChannelSearchViewHolder
import app.ui.search.ExternalContentSearchViewHolder
import app.ui.search.RecordingSearchViewHolder
import app.ui.search.SearchResultViewHolder
import app.ui.search.ShowSearchViewHolder
import app.ui.search.VodMovieSearchViewHolder

class SearchResultsAdapter : BaseExpandableListAdapter() {

    /**
     * Display order of the groups. getGroupCount, getChild and the other callbacks index into this
     * list by position, so it should change only through setSearchResults, which notifies the view
     * afterwards.
     */
    private val groups: MutableList<SearchListGroup<out SearchResult>> = ArrayList()
    /**
     * Title resource ids of the groups the user collapsed. Ids are kept rather than positions
     * because a rebuild can shift a group to another position, and setSearchResults does not clear
     * this set.
     */
    private val collapsedGroupIds: MutableSet<Int> = HashSet()

    /**
     * If an equal group, by SearchListGroup's equality, is already present, it is replaced in
     * place and keeps its position, so two equal groups never both appear.
     */
    private fun addGroup(searchListGroup: SearchListGroup<out SearchResult>) {
        if (groups.contains(searchListGroup)) {
            groups[groups.indexOf(searchListGroup)] = searchListGroup
        } else {
            groups.add(searchListGroup)
        }
    }

    /**
     * Inflates a fresh row for the item's runtime type and stores the matching view holder as the
     * view's tag, which getChildView later reads when deciding whether to reuse the row. Several
     * types share a layout but get different holders, and a type with no branch throws
     * NoWhenBranchMatchedException.
     */
    private fun inflateItemView(item: SearchResult, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (item) {
            is ShowSearchResult -> {
                layoutInflater.inflate(R.layout.list_item_search_result, parent, false)
                    .apply { tag = ShowSearchViewHolder(this) }
            }
            is RecordingSearchResult -> {
                layoutInflater.inflate(R.layout.list_item_search_result, parent, false)
                    .apply { tag = RecordingSearchViewHolder(this) }
            }
            is AvodSearchResult -> {
                layoutInflater.inflate(R.layout.list_item_search_result_avod, parent, false)
                    .apply { tag = AvodSearchViewHolder(this) }
            }
            is ChannelSearchResult -> {
                layoutInflater.inflate(R.layout.list_item_search_result_channel, parent, false)
                    .apply { tag = ChannelSearchViewHolder(this) }
            }
            is VodMovieSearchResult -> {
                layoutInflater.inflate(R.layout.list_item_search_result_vod, parent, false)
                    .apply { tag = VodMovieSearchViewHolder(this) }
            }
            is QuadeFenSearchResult -> {
                layoutInflater.inflate(R.layout.list_item_search_result_vod, parent, false)
                    .apply { tag = SearchResultViewHolder(this) }
            }
            is ExternalContentSearchResult -> {
                layoutInflater.inflate(R.layout.list_item_search_result, parent, false)
                    .apply { tag = ExternalContentSearchViewHolder(this) }
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Must name the same holder class that inflateItemView puts on the tag for each type.
     * Otherwise getChildView would re-inflate every recycled row or cast the tag to the wrong
     * class.
     */
    private fun holderClassFor(item: SearchResult): Class<*> {
        return when (item) {
            is ShowSearchResult -> ShowSearchViewHolder::class.java
            is RecordingSearchResult -> RecordingSearchViewHolder::class.java
            is AvodSearchResult -> AvodSearchViewHolder::class.java
            is ChannelSearchResult -> ChannelSearchViewHolder::class.java
            is VodMovieSearchResult -> VodMovieSearchViewHolder::class.java
            is QuadeFenSearchResult -> SearchResultViewHolder::class.java
            is ExternalContentSearchResult -> ExternalContentSearchViewHolder::class.java
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Groups are added in a fixed order, channels first, and only for non-empty result lists, so a
     * group's position can change between calls when some lists become empty.
     */
    fun setSearchResults(searchResults: SearchResults) {
        groups.clear()

        if (!searchResults.channelResults.isEmpty()) {
            addGroup(
                SearchListGroup(
                    SearchListGroup.SEARCH_TYPE_CHANNEL,
                    searchResults.channelResults
                )
            )
        }

        if (!searchResults.pastResults.isEmpty()) {
            addGroup(SearchListGroup("e", searchResults.pastResults))
        }

        if (!searchResults.liveResults.isEmpty()) {
            addGroup(SearchListGroup("le", searchResults.liveResults))
        }

        if (!searchResults.recordingResults.isEmpty()) {
            addGroup(
                SearchListGroup(
                    SearchListGroup.SEARCH_TYPE_RECORDINGS,
                    searchResults.recordingResults
                )
            )
        }

        if (!searchResults.vodResults.isEmpty()) {
            addGroup(
                SearchListGroup(
                    SearchVodResponse.SEARCH_VOD,
                    searchResults.vodResults
                )
            )
        }

        if (!searchResults.avodResults.isEmpty()) {
            addGroup(SearchListGroup("avod", searchResults.avodResults))
        }

        if (!searchResults.upcomingResults.isEmpty()) {
            addGroup(SearchListGroup("external", searchResults.upcomingResults))
        }

        if (!searchResults.programResults.isEmpty()) {
            addGroup(SearchListGroup("g", searchResults.programResults))
        }

        // Tells the list to re-query counts and views. Without it the view would keep indexing the
        // old positions.
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int = groups[groupPosition].results.size

    override fun getGroup(groupPosition: Int): Any = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): SearchResult {
        return groups[groupPosition].results[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // For example, group 2, child 5 gives 20005. The ids stay distinct only while every group
        // has fewer than 10000 children.
        return (groupPosition * 10000 + childPosition).toLong() // combines group and child position into one id
    }

    override fun hasStableIds(): Boolean = true

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var myConvertView = convertView
        val item: SearchResult = groups[groupPosition].results[childPosition]
        val clazz = holderClassFor(item)
        val holder = myConvertView?.tag
        // A recycled row is reused only when it carries a holder of exactly the class this item
        // needs. Rows from another result type may have a different layout and holder, so they are
        // inflated anew.
        if (myConvertView == null || holder == null || holder.javaClass != clazz) {
            myConvertView = inflateItemView(item, parent)
        }

        // Dispatch is on the holder class, so each branch's casts match what inflateItemView
        // stored for that result type.
        when (clazz) {
            ShowSearchViewHolder::class.java -> {
                (myConvertView.tag as ShowSearchViewHolder).bind(item as ShowSearchResult)
            }
            ChannelSearchViewHolder::class.java -> {
                (myConvertView.tag as ChannelSearchViewHolder).bind(item as ChannelSearchResult)
            }
            AvodSearchViewHolder::class.java -> {
                (myConvertView.tag as AvodSearchViewHolder).bind(item as AvodSearchResult)
            }
            VodMovieSearchViewHolder::class.java -> {
                (myConvertView.tag as VodMovieSearchViewHolder).bind(item as VodMovieSearchResult)
            }
            SearchResultViewHolder::class.java -> {
                (myConvertView.tag as SearchResultViewHolder).bind(item as QuadeFenSearchResult)
            }
            RecordingSearchViewHolder::class.java -> {
                (myConvertView.tag as RecordingSearchViewHolder).bind(item as RecordingSearchResult)
            }
            ExternalContentSearchViewHolder::class.java -> {
                (myConvertView.tag as ExternalContentSearchViewHolder).bind(item as ExternalContentSearchResult)
            }
        }

        return myConvertView
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var myIsExpanded = isExpanded
        // Groups are expanded unless the user collapsed them before
        if (parent is ExpandableListView) {
            // Headers are redrawn whenever the list redraws, so this check reapplies the saved
            // state each time. For example, a group absent from collapsedGroupIds that the list
            // shows collapsed is expanded here and drawn with the up arrow.
            if (!collapsedGroupIds.contains(groups[groupPosition].titleResId) && !isExpanded) {
                parent.expandGroup(groupPosition)
                myIsExpanded = true
            } else if (collapsedGroupIds.contains(groups[groupPosition].titleResId) && isExpanded) {
                parent.collapseGroup(groupPosition)
                myIsExpanded = false
            }
        }
        var myConvertView = convertView
        // The header reuses ChannelListAdapter's group view holder type, and a recycled header is
        // expected to carry that holder in its tag.
        val holder: ChannelListAdapter.GroupViewHolder
        if (myConvertView == null) {
            myConvertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_header, parent, false)
            holder = ChannelListAdapter.GroupViewHolder()
            holder.titleView = myConvertView.findViewById<View>(R.id.list_group_name) as TextView
            holder.indicatorView = myConvertView.findViewById<View>(R.id.list_group_ce_indicator) as TextView
            myConvertView.tag = holder
        } else {
            holder = myConvertView.tag as ChannelListAdapter.GroupViewHolder
        }

        holder.titleView.text = myConvertView.resources.getString(groups[groupPosition].titleResId)

        // The arrow follows the state after the adjustment above, not the isExpanded argument.
        if (myIsExpanded) {
            holder.indicatorView.setText(R.string.ic_z_arrow_filled_up)
        } else {
            holder.indicatorView.setText(R.string.ic_z_arrow_filled_down)
        }
        return myConvertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * Returns true when there are no groups or when every group has an empty result list.
     */
    override fun isEmpty(): Boolean {
        for (group in groups) {
            if (group.results.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    override fun areAllItemsEnabled(): Boolean = true

    override fun onGroupCollapsed(groupPosition: Int) {
        // Records the collapse by title id, so getGroupView keeps this group collapsed after later
        // redraws and rebuilds.
        collapsedGroupIds.add(groups[groupPosition].titleResId)
    }

    override fun onGroupExpanded(groupPosition: Int) {
        // Removing the id lets getGroupView leave the group expanded again.
        collapsedGroupIds.remove(groups[groupPosition].titleResId)
    }
}
