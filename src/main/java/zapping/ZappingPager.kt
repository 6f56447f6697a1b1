package zapping

import app.recording.settings.ChannelData
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSelector
import com.lanvonex.mobile.views.zapping.viewpager.ZappingViewPager
import datasource.ZappingDataSource

/**
 * Keeps the zapping adapter and the selected stream in sync with the swipes of the view pager.
 * 
 *  @param adapter The adapter to be used by the viewPager.
 */
class ZappingPager(private val adapter: ZappingAdapter, private val selector: PlayerDataSourceSelector, private val simpleTimer: DelayedRunner) : ZappingViewPager.ZappingPagerListener {
    private val dataSource: ZappingDataSource get() = selector.getSelection()

    private var selectedChannel: ChannelData? = null

    var listener: ZappingListener? = null
    private var enabled = true

    override fun onChannelDataUpdated(channelData: ChannelData) = selectChannel(channelData)

    override fun onChannelUpdateStarted() {
        refreshAdapter()
        selector.unwrapSelection()
    }

    // Called when swiping on the zapping view
    override fun onPageSettled(dir: Int, swipeDirection: SwipeDirection) {
        val dataSource = this.dataSource
        val max = dataSource.count()
        var pos = adapter.position + dir - 1
        if (pos < 0)
            pos += max
        else if (pos >= max)
            pos -= max

        if (enabled) {
            dataSource.channelAt(pos)?.let { util ->
                simpleTimer.reschedule(250) {
                    applySwipe(util, swipeDirection)
                }
            }
        }
    }

    override fun onChannelUpdateEnded() {
        selector.setCurrentStream(dataSource.streamAt(adapter.position))
    }

    override fun onSmoothScrollToStart(moveBy: Int) {
        adapter.position += moveBy
        selector.setCurrentStream(dataSource.streamAt(adapter.position))
        refreshAdapter()
    }

    override fun onScrollStateChanged() {
        listener?.onSwipeFinished()
    }

    /**
     * Selects the given channel and refreshes the pages
     * if it differs from the last swiped channel.
     *
     * We need to select the view and determine if an update is needed
     *
     * @param channelSelected the channel to select
     */
    fun setChannelSelected(channelSelected: ChannelData) {
        selectChannel(channelSelected)
        if (channelSelected != selectedChannel) {
            refreshAdapter()
        }
    }

    private fun selectChannel(data: ChannelData) {
        val dataSource = this.dataSource
        val position = dataSource.indexOfChannel(data)
        if (position != -1) {
            adapter.position = position
            selector.setCurrentStream(dataSource.streamAt(position))
        }
    }

    private fun refreshAdapter() {
        adapter.updatePages()
    }

    private fun applySwipe(data: ChannelData, swipeDirection: SwipeDirection) {
        this.selectedChannel = data
        listener?.onChannelSwiped(data, swipeDirection)

        selectChannel(data)
    }

    interface ZappingListener {

        fun onSwipeFinished()

        fun onChannelSwiped(channel: ChannelData, swipeDirection: SwipeDirection)
    }

}
