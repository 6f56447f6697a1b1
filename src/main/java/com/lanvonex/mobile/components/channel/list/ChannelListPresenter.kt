/*
 * Contract for a channel list presenter: attach a view, start and stop loading, route channel taps
 * and program detail requests, and close the list.
 */
package com.lanvonex.mobile.components.channel.list

import app.recording.settings.ChannelData
import com.lanvonex.core.model.ProgramInfo

interface ChannelListPresenter {
    fun start()

    fun stop()

    fun closeList()

    var listMode: Int

    var listView: BaseChannelListFragment.ChannelListCallbacks?

    var selectedChannel: ChannelData?

    fun attachView(channelListView: ChannelListView)

    fun openProgramDetails(programInfo: ProgramInfo)

    fun onChannelClicked(channelData: ChannelData): Boolean

    fun detachView()
}
