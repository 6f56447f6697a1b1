/*
 * Keeps a current list of zapping channels, each paired with the show airing now, and pushes it to
 * registered listeners. In init it combines the favorites-mode flag with network info, picks the
 * channel source from the flag, drops channels with no quality playable on the current network,
 * waits out bursts of changes, then joins the channels with EPG shows. Until the first result
 * arrives, currentList is an empty list.
 */
package com.lanvonex.mobile.views.zapping

import com.lanvonex.core.epg.DbEpgDataSource
import com.lanvonex.mobile.views.ChannelListSelectorData
import app.base.AppPreferences
import app.core.subscribeObservable
import io.reactivex.Observable
import app.rx2.SchedulerProvider
import app.data.NetworkState
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.rxkotlin.Observables
import yh.ZappingChannelList
import yh.ZappingItem
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelCursorRepository
import app.recording.settings.ChannelData

class ChannelListSelector(
    appPrefs: AppPreferences,
    private val connectivityProvider: NetworkState,
    private val channelFieldProvider: ChannelAvailabilityChecker,
    private val channelsDataSource: ChannelCursorRepository,
    private val dbEpgDataSource: DbEpgDataSource
) {
    private val subscription: io.reactivex.disposables.Disposable
    private var latestList: ZappingChannelList? = null
    private val listeners = ArrayList<ChannelListener>()

    interface ChannelListener {
        fun onListChanged(list: ZappingChannelList)
    }

    init {
        val favoritesModeSource = appPrefs.channelFavoritesActiveObservable
        val networkSource = connectivityProvider.networkInfoObservable

        // A change in either favorites mode or network info re-runs the chain; debounce drops any
        // result followed by another within 2 seconds, so a burst of changes yields one list.
        subscription = Observables.combineLatest(favoritesModeSource, networkSource)
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .flatMap(this::chooseChannelSource)
            .map(this::filterChannels)
            .debounce(2, TimeUnit.SECONDS)
            .map(this::buildChannelInfoList)
            .subscribeObservable { list ->
                latestList = list
                // Listeners receive currentList, which at this point is the list just stored.
                listeners.forEach { it.onListChanged(currentList) }
            }
    }

    fun addListener(listener: ChannelListener?) {
        // Null and already registered listeners are ignored, so repeated adds register a listener
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    val currentList: ZappingChannelList
        get() = latestList ?: ZappingChannelList(emptyList())

    fun removeListener(listener: ChannelListener) {
        listeners.remove(listener)
    }

    private fun chooseChannelSource(favoritesModeSource: Pair<Boolean, *>): Observable<List<ChannelData>> {
        // Only the favorites flag is used; the network half of the pair only serves to retrigger
        // the chain.
        val useFavoritesList = favoritesModeSource.first
        return if (useFavoritesList) channelsDataSource.getPvrChannels() else channelsDataSource.getAvailableChannels()
    }

    private fun filterChannels(channels: List<ChannelData>): List<ChannelData> {
        // Metering is read from the provider when filtering runs, not from the network value that
        // triggered the chain.
        val isUnmetered = connectivityProvider.isUnmeteredNetwork;
        return channels.filter { channelFieldProvider.hasAvailableQuality(it, isUnmetered) }
    }


    private fun buildChannelInfoList(channels: List<ChannelData>): ZappingChannelList {
        val cids = channels.map { it.cid }
        // Asks for shows in a one-millisecond window starting now, that is, those airing at this
        // moment.
        val shows = dbEpgDataSource.getShowsForChannels(cids, System.currentTimeMillis(), System.currentTimeMillis() + 1)

        val list = ArrayList<ChannelListSelectorData>()

        channels.forEach { channel ->
            val show = shows.firstOrNull { it.cid == channel.cid }
            // Channels without a current show are dropped and the first matching show wins; e.g.
            // channels A, B, C with shows only for A and C yield A, C in that order.
            if (show != null) {
                val zappingItem = ZappingItem(channel.cid, show)
                val channelListSelectorData = ChannelListSelectorData(channel, zappingItem)
                list.add(channelListSelectorData)
            }
        }

        return ZappingChannelList(list)
    }
}
