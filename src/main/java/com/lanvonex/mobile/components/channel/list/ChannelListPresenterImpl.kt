/*
 * Loads channel groups from FavoritesLoader, pairs each channel with its current program from
 * EpgRepository, and pushes the result to the attached ChannelListView. start registers this class
 * as a channels observer and triggers loading, so each change rebuilds the list. stop unregisters
 * it and cancels the pending program lookup. Channel taps are routed by availability checks.
 */
package com.lanvonex.mobile.components.channel.list

import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording.settings.ChannelDataGroup
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.tracking.Tracking
import app.data.NetworkState
import io.reactivex.disposables.Disposable
import app.channel.FavoritesLoader
import app.channel.RecordingsLoader
import app.channelgroup.ChannelItemGroup
import rxutil.subscribeSingle
import app.rx2.SchedulerProvider
import util.KeyValuePair

class ChannelListPresenterImpl(
    private val channelsDataProvider: FavoritesLoader,
    private val connectivityProvider: NetworkState,
    private val epgRepository: EpgRepository,
    private val recordingsDataProvider: RecordingsLoader,
    private val channelFieldProvider: ChannelAvailabilityChecker
) : FavoritesLoader.ChannelsObserver, ChannelListPresenter {

    private var view: ChannelListView? = null
    override var listView: BaseChannelListFragment.ChannelListCallbacks? = null
    override var selectedChannel: ChannelData? = null
    override var listMode: Int = 0
    /**
     * Holds the in-flight program lookup so a newer update or stop can cancel it.
     */
    private var disposable: Disposable? = null

    override fun onChannelsChanged(channelsDataProvider: FavoritesLoader) {
        updateChannelList()
    }

    /**
     * Checks run in order. A quality usable on the current network plays the channel. Otherwise a
     * channel that is still playable counts as blocked, and anything else is unavailable. The
     * method returns true in every case.
     */
    override fun onChannelClicked(channelData: ChannelData): Boolean {
        when {
            channelFieldProvider.hasAvailableQuality(
                channelData,
                connectivityProvider.isUnmeteredNetwork
            ) -> {
                selectedChannel = channelData
                listView?.onChannelClicked(channelData, Tracking.Screen.CHANNEL_LIST)
                view?.onChannelPlayRequested(channelData.cid)
            }
            channelFieldProvider.isPlayable(channelData) ->
                view?.showChannelBlocked()
            else -> view?.showChannelUnavailable()
        }
        return true
    }

    override fun detachView() {
        view = null
    }

    override fun attachView(view: ChannelListView) {
        this.view = view
    }

    override fun closeList() {
        listView?.onBackRequested()
    }

    override fun openProgramDetails(programInfo: ProgramInfo) {
        listView?.onShowProgramDetails(programInfo, null, Tracking.Screen.CHANNEL_LIST)
    }

    /**
     * For example, one empty group gives false, while two empty groups give true.
     */
    fun hasChannels(channelGroupList: List<ChannelDataGroup>) =
        channelGroupList.isNotEmpty() &&
            (channelGroupList.size > 1 || channelGroupList[0].channelDataList.isNotEmpty())

    fun updateChannelList() {
        // In mode 1 the full channel groups are used, and an empty result shows the empty state
        // instead of querying programs. Other modes send the loaded groups straight to the lookup.
        val isPlayer = listMode == 1
        val channelGroups = if (isPlayer) {
            channelsDataProvider.channelGroups
        } else {
            channelsDataProvider.loadedGroups
        }
        if (isPlayer && !hasChannels(channelGroups)) {
            channelGroups.clear()
            view?.showEmptyState()
            return
        }
        // Disposing the previous lookup first stops an older, slower result from overwriting a
        // newer list.
        disposable?.dispose()
        // Only the first emission of current programs is used. The merge runs on the work
        // scheduler and the view is updated on the main thread.
        disposable = epgRepository.getAllCurrentPrograms()
            .firstOrError()
            .map { programInfos -> combineChannelsWithPrograms(channelGroups, programInfos) }
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.mainThread())
            .subscribeSingle { channelGroups ->
                view?.showChannelGroups(channelGroups)
            }
    }

    private fun combineChannelsWithPrograms(
        channelGroupList: List<ChannelDataGroup>,
        programInfos: List<ProgramInfo>
    ) = channelGroupList.map {
            // Group names and channel order are kept. Each channel gets the first program with the
            // same cid, or INVALID_PROGRAM_INFO when none matches.
            ChannelItemGroup(it.name, it.channelDataList.map { channel ->
                KeyValuePair(
                    channel,
                    programInfos.firstOrNull {
                        it.cid == channel.cid
                    } ?: PowerGuide.INVALID_PROGRAM_INFO
                )
            })
        }.toList()

    override fun start() {
        // The observer is registered before load so no change notification is missed, and cached
        // channels are shown at once.
        channelsDataProvider.addObserver(this)
        if (channelsDataProvider.channels.isNotEmpty()) updateChannelList()
        channelsDataProvider.load()
        recordingsDataProvider.load()
    }

    override fun stop() {
        channelsDataProvider.removeObserver(this)
        disposable?.dispose()
    }
}
