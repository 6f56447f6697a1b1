/*
 * Shows search results in an expandable list and passes the user's choices on to the hosting
 * activity. In onStart the fragment attaches itself to the presenter and runs a search from its
 * arguments. Typed queries are delayed on a main-thread handler so that only the last one is
 * searched. The presenter answers through the show and hide methods, which either update the list
 * adapter and a progress header or hand off to the host callbacks. The presenter is attached from
 * onStart to onStop, and the callbacks are held from onAttach to onDetach.
 */
package app.search2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import app.data.LocaleProvider
import app.base.Refreshable
import app.base.ResourceIds
import app.recording.settings.ChannelAvailabilityChecker
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.TrackingClickListener
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import app.base.DefaultTenantConfig
import app.data.DialogPresenter
import app.di2.FragmentComponent
import externalapp.ExternalAppDialogData
import externalapp.ExternalAppDialogFragment
import javax.inject.Inject
import mg.telma.tvplay.R
import app.search.SearchPresenter
import app.search.SearchResults
import app.search.SearchView2
import app.vod.QuadeFenListener
import vod2.VodTrackingListener

class SearchResultsFragment : BaseDrawerFragment(), SearchView2 {

    companion object {
        @JvmStatic
        fun newInstance(query: String): SearchResultsFragment {
            val fragment = SearchResultsFragment()
            fragment.arguments = Bundle().apply {
                putString("query_string", query)
            }
            return fragment
        }
    }

    /**
     * Null whenever the host does not implement SearchResultsHost, so every callbacks?. call then
     * does nothing.
     */
    private var callbacks: SearchResultsHost? = null

    @Inject
    lateinit var searchPresenter: SearchPresenter

    @Inject
    lateinit var searchResultsAdapterProvider: DefaultTenantConfig

    @Inject
    lateinit var searchResultsAdapterFactory: LocaleProvider

    @Inject
    lateinit var searchResultsListAdapter: SearchResultsAdapter

    @Inject
    lateinit var searchSettingsProvider: ChannelAvailabilityChecker

    @Inject
    lateinit var alertDialogProvider: DialogPresenter

    private var headerView: View? = null

    /**
     * Holds at most the one delayed search posted by onQueryChanged;
     * removeCallbacksAndMessages(null) clears everything it has posted.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getTrackingObject(): Tracking.TrackingObject
        = Tracking.Screen.Search

    interface SearchResultsHost : TrackingClickListener, VodTrackingListener, QuadeFenListener, Refreshable {
        fun openCategory(cid: String?, trackingObject: Tracking.TrackingObject)
    }

    override fun getDrawerItem(): Nothing? = null

    override fun getLayoutResId(): Int = R.layout.fragment_search_results

    override fun getTitleResId(): Int = R.string.search

    override fun isToolbarHidden(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the context is not a
        // SearchResultsHost.
        callbacks = context as? SearchResultsHost
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onPause() {
        // Drops a pending delayed search so that it cannot run while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The view is attached before the search starts, so results from the presenter reach this
        // fragment.
        searchPresenter.attachView(this)
        val args = arguments
        // "query_string" wins over "tv_series_id"; with neither key present, no search runs.
        // Because onStart runs again after every stop, the search is repeated when the fragment
        // returns to view.
        if (args != null && args.containsKey("query_string")) {
            val query = args.getString("query_string")
            searchNow(query!!)
        } else if (args != null && args.containsKey("tv_series_id")) {
            val tvSeriesId = args.getString("tv_series_id")
            searchByTvSeries(tvSeriesId!!)
        }
    }

    override fun onStop() {
        searchPresenter.detachView()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inflater = layoutInflater
        // Inflated with the list as parent only to get its layout params (attachToRoot is false).
        // showLoading and hideLoading add and remove this same view as the list header.
        headerView = inflater.inflate(R.layout.list_item_progress, requireView().findViewById(ResourceIds.searchResultsList), false) as LinearLayout

        val listView = requireView().findViewById<ExpandableListView>(ResourceIds.searchResultsList)
        listView.setAdapter(searchResultsListAdapter)

        // Hide group item indicators
        listView.setGroupIndicator(null)

        // Returns the true from onSearchResultClicked, so the list treats the child click as
        // handled.
        listView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            onSearchResultClicked(groupPosition, childPosition)
        }

        searchPresenter.trackScreenView()
    }

    override fun onComponentReady(fragmentComponent: FragmentComponent) {
        fragmentComponent.injectSearchResultsFragment(this)
    }

    /**
     * Called when the user clicked a search result.
     */
    private fun onSearchResultClicked(groupPosition: Int, childPosition: Int): Boolean {
        // The adapter's child at that group and position goes to the presenter, which answers with
        // one of the show methods below.
        searchPresenter.onSearchResult(searchResultsListAdapter.getChild(groupPosition, childPosition))
        return true
    }

    /**
     * Called when a search has been delayed until the user has stopped typing.
     */
    private fun runDelayedSearch(newQuery: String) {
        searchPresenter.search(newQuery)
    }

    fun onQueryChanged(newQuery: String): Boolean {
        handler.removeCallbacksAndMessages(null)
        // This is the debounce. If the user types "ne" and then "new" within a second, the "ne"
        // post is removed, and only "new" is searched one second after the last change. Returning
        // false leaves the query event unconsumed.
        handler.postDelayed({ runDelayedSearch(newQuery) }, 1000)
        return false
    }

    /**
     * Performs an immediate search.
     */
    private fun searchNow(query: String): Boolean {
        // Clears any delayed search first, so a stale typed query cannot replace this result a
        // moment later.
        handler.removeCallbacksAndMessages(null)
        val didSearch = searchPresenter.search(query)
        return didSearch
    }

    private fun searchByTvSeries(tvSeriesId: String): Boolean {
        // Same clearing as searchNow, then a search by series id instead of by text.
        handler.removeCallbacksAndMessages(null)
        val didSearch = searchPresenter.searchTvSeries(tvSeriesId)
        return didSearch
    }

    private fun dismissPendingSearch() {
        // Its only action is to ask the host to refresh.
        callbacks?.refresh()
    }

    override fun showProgram(programInfo: ProgramInfo) {
        callbacks?.onContentClicked(programInfo.cid, programInfo.programId, Tracking.Screen.Search)
    }

    override fun showRecording(recordingInfo: RecordingInfo) {
        callbacks?.onContentClicked(recordingInfo.cid, recordingInfo.programId, Tracking.Screen.Search)
    }

    override fun showQuadeFen(quadeFen: QuadeFen) {
        callbacks?.onSeriesTracked(quadeFen, null, null, Tracking.Screen.Search)
    }

    override fun showVodMovie(vodMovie: VodMovie) {
        callbacks?.trackMovie(vodMovie, Tracking.Screen.Search)
    }

    override fun showAvodVideo(avodVideo: AvodVideo) {
        callbacks?.onAvodVideoClicked(avodVideo, emptyList(), Tracking.Screen.Search)
    }

    override fun showTeaser(channelTitle: String, subtitle: String?) {
        // The lambda given to the upgrade dialog calls dismissPendingSearch, which triggers a host
        // refresh.
        alertDialogProvider.showUpgradeDialog {
            dismissPendingSearch()
        }
    }

    override fun showCategory(cid: String) {
        callbacks?.openCategory(cid, Tracking.Screen.Search)
    }

    override fun showTag(deepLink: String) {
        // The deep link string is parsed into a URI and opened with an implicit ACTION_VIEW
        // intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
    }

    override fun showEvent(externalAppDialogData: ExternalAppDialogData) {
        val externalAppDialogFragment = ExternalAppDialogFragment.newInstance(externalAppDialogData)
        // The dialog is shown without a tag through the parent fragment manager.
        externalAppDialogFragment.show(parentFragmentManager, null)
    }

    override fun showResults(results: SearchResults) {
        // The adapter is updated on every call. The empty-view placeholder is set only when the
        // results are empty.
        searchResultsListAdapter.setSearchResults(results)
        if (results.isEmpty) {
            val expandableListView = requireView().findViewById<ExpandableListView>(ResourceIds.searchResultsList)
            expandableListView.setEmptyView(requireView().findViewById(ResourceIds.searchResultsEmptyView))
        }
    }

    override fun showEmptyQuery() {
        // Replaces the list contents with SearchResults.EMPTY, clearing earlier results.
        searchResultsListAdapter.setSearchResults(SearchResults.EMPTY)
    }

    override fun showLoading() {
        // Shows progress by adding headerView above the results; hideLoading removes that same
        // view.
        requireView().findViewById<ExpandableListView>(ResourceIds.searchResultsList).addHeaderView(headerView)
    }

    override fun hideLoading() {
        requireView().findViewById<ExpandableListView>(ResourceIds.searchResultsList).removeHeaderView(headerView)
    }

    override fun showError() {
    }
}
