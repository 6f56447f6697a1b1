/*
 * Lists the episode view states of a season in a RecyclerView and compares submitted lists with
 * DiffUtil. The setters must supply the two presenter providers and the tracking source before the
 * first holder is created. The callback, selection provider and selection mode may change at any
 * time, and changing the latter two rebinds every row. Recycling releases the holder and drops its
 * callback.
 */
package com.lanvonex.core.component.hub.series

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import app.hub2.SelectedRecordingProvider
import app.teaser.model.TrackingObjectByIndex
import app.ui.episode.EpisodeViewHolder
import javax.inject.Provider

/**
 * Episodes of a season of the series screen. While their recordings are selected, a click selects an
 * episode instead of playing it.
 */
class EpisodesAdapter : ListAdapter<EpisodeViewState, EpisodeViewHolder>(DIFF_CALLBACK) {

    /**
     * These lateinit sources must be set before onCreateViewHolder runs, or the first access
     * throws.
     */
    private lateinit var liveProgressTimeViewPresenterProvider: Provider<ViewTimeProgressPresenter>
    private lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>
    private lateinit var trackingObjectProvider: TrackingObjectByIndex
    private var episodeViewCallback: EpisodeViewCallback? = null
    private var selectedRecordingProvider: SelectedRecordingProvider? = null
    private var selectionMode = false

    fun setLiveProgressTimeViewPresenterProvider(provider: Provider<ViewTimeProgressPresenter>) {
        liveProgressTimeViewPresenterProvider = provider
    }

    fun setRecordingStatusLiveIconPresenterProvider(provider: Provider<RecordingPresenter>) {
        recordingStatusLiveIconPresenterProvider = provider
    }

    fun setTrackingObjectProvider(provider: TrackingObjectByIndex) {
        trackingObjectProvider = provider
    }

    fun setEpisodeViewCallback(callback: EpisodeViewCallback?) {
        episodeViewCallback = callback
    }

    /**
     * The list items do not change here, so DiffUtil would rebind nothing; notifyDataSetChanged
     * rebinds every row with the new selection state.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedRecordingProvider(provider: SelectedRecordingProvider) {
        selectedRecordingProvider = provider
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder = EpisodeViewHolder(
        parent,
        liveProgressTimeViewPresenterProvider.get(),
        recordingStatusLiveIconPresenterProvider.get(),
        trackingObjectProvider
    )

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = getItem(position)
        holder.listener = episodeViewCallback
        // Without a selection provider, no episode counts as selected.
        holder.bind(
            episode,
            selectedRecordingProvider?.isRecordingSelected(episode.recordingId) ?: false,
            selectionMode
        )
    }

    override fun onViewRecycled(holder: EpisodeViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the listener stops a recycled holder from reaching the callback until its next
        // bind sets it again.
        holder.release()
        holder.listener = null
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EpisodeViewState>() {
            // Rows are matched by identityHash and redrawn when the states differ by equals.
            override fun areItemsTheSame(oldItem: EpisodeViewState, newItem: EpisodeViewState): Boolean =
                oldItem.identityHash == newItem.identityHash

            override fun areContentsTheSame(oldItem: EpisodeViewState, newItem: EpisodeViewState): Boolean =
                oldItem == newItem
        }
    }
}
