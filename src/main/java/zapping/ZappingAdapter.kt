/*
 * A three-page ViewPager adapter for channel zapping: the left, center and right pages show the
 * previous, current and next stream of a ZappingDataSource, wrapping around at the ends. It reads
 * its data source from a PlayerDataSourceSelector and registers itself as that selector's
 * listener. Selection callbacks are posted to the main looper, where they move the center index to
 * the selected stream, rebind the pages and notify the pager. Page views are looked up from the
 * container on first instantiation and then reused.
 */
package zapping

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.base.ResourceIds
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSelector
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSelector.SelectionListener
import com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory
import player.controls.PlayerControlsViewState
import player.controls.VisibleControlState
import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import datasource.ZappingDataSource
import datasource.ZappingStream
import mg.telma.tvplay.R

class ZappingAdapter(private val zappingDataSourceSelector: PlayerDataSourceSelector, private val programBaseInfoMapper: ProgramStreamInfoFactory, private val zapiImageUrlFactory: ZapiImageUrlFactory) : PagerAdapter(), SelectionListener {


    var dataReadyCallback: (() -> Unit)? = null

    private lateinit var dataSource: ZappingDataSource
    /**
     * Index in the data source of the stream shown on the center page. The setter wraps by one
     * count in either direction and then clamps to 0; with count 5, -1 becomes 4 and 5 becomes 0,
     * and with count 0 the result is 0.
     */
    var position: Int = 0
        set(value) {
            field = value

            if (field < 0)
                field += dataSource.count()
            if (field >= dataSource.count())
                field -= dataSource.count()

            field = Math.max(0, field)
        }

    /**
     * These stay null until instantiateItem calls findPageViews, so updatePages rebinds nothing
     * before then.
     */
    private var leftPage: View? = null
    private var centerPage: View? = null
    private var rightPage: View? = null

    init {
        zappingDataSourceSelector.setListener(this)
        // dataSource is lateinit, and it is assigned here before the position setter or getCount
        // can read it.
        dataSource = zappingDataSourceSelector.getSelection()
    }

    private fun getImageUrl(channelCid: String) =
            zapiImageUrlFactory.getLogoUrl(channelCid, ImageOptions.Logo(true)) ?: ""

    private fun findPageViews(view: ViewGroup) {
        if (leftPage == null) leftPage = view.findViewById(R.id.fragment_vp_left_page)
        if (centerPage == null) {
            centerPage = view.findViewById(R.id.fragment_vp_player_page)
            // The player controls header on the center page is hidden once, when that page is
            // first found.
            centerPage?.findViewById<View>(R.id.playerControlsHeader)?.visibility = View.INVISIBLE
        }
        if (rightPage == null) rightPage = view.findViewById(R.id.fragment_vp_right_page)
    }

    private fun bindPage(position: Int, view: View) {
        val page = position
        // Slot 0 maps to the previous stream, 1 to the current and 2 to the next. With count 5 and
        // position 0, slot 0 gives -1, which wraps to 4.
        var listIndex = page + this.position - 1
        if (listIndex < 0)
            listIndex += dataSource.count()
        if (listIndex >= dataSource.count())
            listIndex -= dataSource.count()
        // With an empty data source the index stays negative (for example -1 + 0), so nothing is
        // bound.
        if (listIndex < 0) return
        dataSource.streamAt(listIndex)?.let {
            val stream = it.program
            // The channel logo URL is used as the background image, or an empty string when the
            // factory returns no URL.
            val playerControlStreamInfoViewState = programBaseInfoMapper.createStreamInfoViewState(stream, true).copy(broadcastBackgroundImageUri = Uri.parse(getImageUrl(stream.cid)), disableVOD = false, placeholderImageRes = -1, playerErrorImageRes = R.drawable.mobile_player_background_overlay)
            view.findViewById<PlayerControlView>(ResourceIds.playerControlView).playerControlStreamInfoViewState = playerControlStreamInfoViewState
            view.findViewById<PlayerControlView>(ResourceIds.playerControlView).playerControlsViewState = PlayerControlsViewState(volume = VisibleControlState, mediaTracks = VisibleControlState)
        }
    }

    private fun syncPositionToStream() {
        zappingDataSourceSelector.getCurrentStream()?.let {
            // If the current stream is not in the data source, the index falls back to 0.
            position = Math.max(dataSource.indexOfStream(it), 0)
        }
    }

    private fun getPageView(position: Int): View {
        return when (position) {
            // The !! throws if findPageViews has not yet filled in the page views.
            0 -> leftPage!!
            1 -> centerPage!!
            else -> rightPage!!
        }
    }

    /**
     * Rebinds all pages and hides the side pages when there is at most one channel.
     */
    fun updatePages() {
        if (leftPage != null && centerPage != null && rightPage != null) {
            for (n in 0 until getCount()) {
                // With one channel the loop runs once and binds the center page.
                val page = if (getCount() == 1) 1 else n
                bindPage(page, getPageView(page))
            }
            // The side pages are also hidden when the count is 0.
            val visibility = if (getCount() > 1) View.VISIBLE else View.GONE
            getPageView(0).visibility = visibility
            getPageView(2).visibility = visibility
        }
    }

    override fun onStreamSelected(currentStream: ZappingStream) {
        // The work runs on the main looper, whichever thread delivers the callback.
        Handler(Looper.getMainLooper()).post {
            syncPositionToStream()
            updatePages()
            notifyDataSetChanged()
        }
    }

    override fun onSelectionChanged(dataSource: ZappingDataSource) {
        Handler(Looper.getMainLooper()).post {
            // The new source is stored before syncing, so the position is resolved in that source,
            // and dataReadyCallback runs after the pager has been notified.
            this.dataSource = dataSource
            syncPositionToStream()
            updatePages()
            notifyDataSetChanged()
            dataReadyCallback?.invoke()
        }
    }

    override fun getCount(): Int {
        return if (dataSource.count() <= 1) dataSource.count() else 3
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page views themselves serve as the key objects that instantiateItem returns.
        return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
        // The value -2 is POSITION_NONE, so on notifyDataSetChanged the side pages are
        // re-instantiated and rebound, while the center page keeps slot 0 for a single item or
        // slot 1 otherwise.
        return if (obj == centerPage) {
            if (getCount() == 1) 0 else 1
        } else {
            -2
        }
    }

    /**
     * For single channel return the same view, but for multichanel return current view
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        findPageViews(container)
        return if (getCount() == 1) {
            centerPage!!
        } else {
            getPageView(position).also {
                bindPage(position, it)
            }
        }
    }

    /**
     * Nothing is removed here, because the page views belong to the container's layout and are
     * reused.
     */
    override fun destroyItem(container: ViewGroup, i: Int, `object`: Any) {
    }
}
