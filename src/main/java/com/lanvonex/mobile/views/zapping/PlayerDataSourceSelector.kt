/*
 * Decides which zapping data source the player uses for its current stream: the plain channel
 * list, a list that prefers the stream, a list with the stream as fallback, or the stream alone.
 * It listens to ChannelListSelector for list changes while the selection is list-based and
 * unregisters once it becomes an ExplicitStreamSource. updateStream and list updates rebuild the
 * selection, and SelectionListener hears each selection change, or just the stream when the
 * selection stays equal.
 */
package com.lanvonex.mobile.views.zapping

import yh.ExplicitStreamSource
import yh.FallbackListSource
import yh.PreferredListSource
import yh.ZappingChannelList
import datasource.ZappingDataSource
import datasource.ZappingStream

class PlayerDataSourceSelector(private val channelListSelector: ChannelListSelector) :
    ChannelListSelector.ChannelListener {
    private var selection: ZappingDataSource
    private var currentStream: ZappingStream? = null
    private var listener: SelectionListener? = null

    init {
        this.selection = getChannelList()
        channelListSelector.addListener(this)
    }

    private fun getChannelList(): ZappingChannelList {
        return channelListSelector.currentList
    }

    private fun setSelection(selection: ZappingDataSource) {
        // The listener hears the change before list registration is adjusted; re-adding is
        // harmless because addListener skips duplicates.
        this.selection = selection
        listener?.onSelectionChanged(selection)
        if (this.selection is ExplicitStreamSource) {
            channelListSelector.removeListener(this)
        } else {
            channelListSelector.addListener(this)
        }
    }

    private fun updateSelection(list: ZappingChannelList) {
        var newSelection: ZappingDataSource = list
        val stream = currentStream
        // Without a stream the plain list is used; a preferred selection stays preferred over the
        // new list; otherwise the stream is wrapped as fallback only when the new list lacks it.
        if (stream != null) {
            val currentSelection = selection
            if (currentSelection is PreferredListSource) {
                newSelection = PreferredListSource(list, stream)
            } else if (!list.containsStream(stream)) {
                newSelection = FallbackListSource(list, stream)
            }
        }

        setSelection(newSelection)
    }

    fun unwrapSelection() {
        val stream = currentStream
        if (stream != null) {
            // A fallback is unwrapped only when its list now contains the stream, a preferred
            // source is always unwrapped, and any other selection, or no stream at all, leaves it
            // as is.
            when (val currentSelection = selection) {
                is FallbackListSource -> {
                    if (currentSelection.source.containsStream(stream)) {
                        setSelection(currentSelection.source)
                    }
                }
                is PreferredListSource -> {
                    setSelection(currentSelection.source)
                }
            }
        }
    }

    fun getSelection(): ZappingDataSource {
        return selection
    }

    fun getCurrentStream(): ZappingStream? {
        return currentStream
    }

    fun setCurrentStream(currentStream: ZappingStream?) {
        this.currentStream = currentStream
    }

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    fun updateStream(isDrmProtected: Boolean, currentStream: ZappingStream, isReplay: Boolean) {
        // An equal stream is ignored, so neither callback fires.
        if (this.currentStream == currentStream) return

        this.currentStream = currentStream

        val currentSelection = selection

        // DRM-protected streams stay list-based, wrapped as needed, while any other stream becomes
        // an explicit source, which also stops list updates.
        if (isDrmProtected) {
            if (isReplay) {
                // Replay keeps the channel list but prefers the given stream
                setSelection(PreferredListSource(getChannelList(), currentStream))
            } else if (!currentSelection.containsStream(currentStream)) {
                updateSelection(getChannelList())
            } else {
                unwrapSelection()
            }
        } else {
            setSelection(ExplicitStreamSource(currentStream))
        }

        // notify the listener about the stream only if the selection did not change
        if (currentSelection == selection) {
            listener?.onStreamSelected(currentStream)
        }
    }

    override fun onListChanged(newList: ZappingChannelList) {
        updateSelection(newList)
    }

    interface SelectionListener {
        fun onStreamSelected(stream: ZappingStream)
        fun onSelectionChanged(selection: ZappingDataSource)
    }

}
