/*
 * Shows a list of teasers in the marquee, choosing one holder class per teaser type.
 * getItemViewType maps an item's class to a MarqueeItemType ordinal, onCreateViewHolder turns that
 * ordinal back into a holder, and onBindViewHolder casts the item to the type that holder expects.
 * These three when blocks must be kept in step: a teaser class given its own type here needs a
 * matching branch in both of the others. List changes go through ListAdapter, which diffs
 * submitted lists with the callback below.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import app.teaser.model.TrackingObjectByIndex
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.mobile.components.hub.marquee.adapter.MarqueeItemType.*
import ui.action.TeaserClickListener
import javax.inject.Provider
import app.teaser3.AvodTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ExternalAppTeaser
import app.teaser3.ExternalContentTeaser
import app.teaser3.ProgramTeaser
import app.teaser3.TeaserModel
import app.teaser3.VodEpisodeTeaser
import app.teaser3.VodMovieTeaser
import app.teaser3.QuadeFenTeaser

class MarqueeAdapter(
    private val dateFormatHelper: ProgramDateFormatter,
    private val liveProgressTimeViewPresenterProvider: Provider<ViewTimeProgressPresenter>,
    private val recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>,
    private val collectionTrackingProvider: TrackingObjectByIndex
) : ListAdapter<TeaserModel, MarqueeViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: MarqueeViewHolder, position: Int) {
        val item = getItem(position)
        // The click listener is copied into the holder at bind time. A new value of listener
        // therefore reaches visible holders only when they are bound again.
        holder.listener = listener

        // The casts hold because each holder was created for this item's view type.
        // DefaultViewHolder accepts any teaser without a cast.
        when (holder) {
            is MarqueeProgramViewHolder -> holder.bind(item as ProgramTeaser)
            is AvodViewHolder -> holder.bind(item as AvodTeaser)
            is EditorialViewHolder -> holder.bind(item as EditorialPageTeaser)
            is MarqueeMovieViewHolder -> holder.bind(item as VodMovieTeaser)
            is QuadeFenViewHolder -> holder.bind(item as QuadeFenTeaser)
            is MarqueeEpisodeViewHolder -> holder.bind(item as VodEpisodeTeaser)
            is ExternalAppViewHolder -> holder.bind(item as ExternalAppTeaser)
            is ExternalContentViewHolder -> holder.bind(item as ExternalContentTeaser)
            is DefaultViewHolder -> holder.bind(item)
        }
    }

    // viewType is the ordinal of a MarqueeItemType, see getItemViewType
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarqueeViewHolder = when (MarqueeItemType.values()[viewType]) {
        AVOD -> AvodViewHolder(parent, dateFormatHelper, collectionTrackingProvider)
        PROGRAM_INFO -> {
            // Each program holder gets its presenters from its own get() calls when it is created,
            // not on each bind.
            val liveProgressTimeViewPresenter = liveProgressTimeViewPresenterProvider.get()
            val recordingStatusLiveIconPresenter = recordingStatusLiveIconPresenterProvider.get()
            MarqueeProgramViewHolder(parent, liveProgressTimeViewPresenter, recordingStatusLiveIconPresenter, collectionTrackingProvider)
        }
        EDITORIAL -> EditorialViewHolder(parent, collectionTrackingProvider)
        VOD_MOVIE -> MarqueeMovieViewHolder(parent, collectionTrackingProvider)
        VOD_SERIES -> QuadeFenViewHolder(parent, collectionTrackingProvider)
        VOD_EPSIODE -> MarqueeEpisodeViewHolder(parent, collectionTrackingProvider)
        EXTERNAL_APP -> ExternalAppViewHolder(parent, collectionTrackingProvider)
        EXTERNAL_CONTENT -> ExternalContentViewHolder(parent, collectionTrackingProvider)
        DEFAULT -> DefaultViewHolder(parent, collectionTrackingProvider)
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins, and any teaser class not listed falls back to DEFAULT.
        return when (getItem(position)) {
            is ProgramTeaser -> PROGRAM_INFO
            is AvodTeaser -> AVOD
            is EditorialPageTeaser -> EDITORIAL
            is VodMovieTeaser -> VOD_MOVIE
            is QuadeFenTeaser -> VOD_SERIES
            is VodEpisodeTeaser -> VOD_EPSIODE
            is ExternalAppTeaser -> EXTERNAL_APP
            is ExternalContentTeaser -> EXTERNAL_CONTENT
            else -> DEFAULT
        }.ordinal
    }

    override fun onViewRecycled(holder: MarqueeViewHolder) {
        super.onViewRecycled(holder)
        // The holder's own cleanup runs first. Its listener is then dropped, so a pooled holder
        // keeps no reference to it and ignores clicks until it is bound again.
        holder.recycle()
        holder.listener = null
    }

    var listener: TeaserClickListener? = null

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<TeaserModel> = object : DiffUtil.ItemCallback<TeaserModel>() {
            // Equal items need no rebind. Items that share a cache key but differ are treated as
            // the same item with changed content.
            override fun areContentsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean {
                return oldItem.cacheKey == newItem.cacheKey
            }
        }
    }
}
