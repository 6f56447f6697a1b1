/*
 * Adapts a list of teaser items for a grid by picking one view holder class per teaser kind.
 * getItemViewType turns each item's runtime class into a ContentType value, onCreateViewHolder
 * decodes that value with ContentType.fromValue to inflate a layout and build the matching holder,
 * and onBindViewHolder casts the item according to the holder's class before binding it. The three
 * switches must stay in step: a teaser type added to one but not the others either falls to the
 * default path or fails a cast at bind time. Every holder receives the same
 * collectionTrackingProvider and a MATCH_PARENT size.
 */
package sylerio

import android.view.ViewGroup
import com.lanvonex.mobile.components.hub.teaser.griditems.AvodTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.EditorialCollectionViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.EditorialPageViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.ExternalAppViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.ExternalContentViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.LiveTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.ProgramTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.SeasonTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.SeriesTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.VodEpisodeTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.VodMovieTeaserViewHolder
import app.content.ContentType
import mg.telma.tvplay.R
import app.teaser3.AvodTeaser
import app.teaser3.EditorialCollectionTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ExternalAppTeaser
import app.teaser3.ExternalContentTeaser
import app.teaser3.ProgramTeaser
import app.teaser3.SeriesTeaser
import app.teaser3.VodEpisodeTeaser
import app.teaser3.VodMovieTeaser
import app.teaser3.QuadeFenTeaser
import app.teaser.model.TrackingObjectByIndex
import session2.inflate
import ui.action.BaseTeaserViewHolder

/**
 * collectionTrackingProvider is kept for the adapter's lifetime and handed to every holder it
 * creates; teaserCallback, the presenter providers, dateFormatter and the selection state are used
 * here but not declared in this class.
 */
class HubSyleRio(
    private val collectionTrackingProvider: TrackingObjectByIndex
) : SyleRio() {

    /**
     * The checks run top to bottom and the first matching class wins; any item whose class is not
     * listed maps to ContentType.DEFAULT. The Int returned is the enum's value, which
     * onCreateViewHolder decodes again with ContentType.fromValue.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ProgramTeaser -> ContentType.PROGRAM
            is SeriesTeaser -> ContentType.SERIES
            is AvodTeaser -> ContentType.AVOD
            is EditorialPageTeaser -> ContentType.EDITORIAL
            is EditorialCollectionTeaser -> ContentType.EDITORIAL_COLLECTION
            is VodMovieTeaser -> ContentType.VOD_MOVIE
            is QuadeFenTeaser -> ContentType.VOD_SERIES
            is VodEpisodeTeaser -> ContentType.VOD_EPISODE
            is ExternalAppTeaser -> ContentType.EXTERNAL_APP
            is ExternalContentTeaser -> ContentType.EXTERNAL_CONTENT
            else -> ContentType.DEFAULT
        }.value
    }

    override fun onBindViewHolder(holder: BaseTeaserViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is assigned on every bind and before the type switch, so a reused holder
        // always carries the current teaserCallback, even if it matches none of the branches
        // below.
        holder.listener = teaserCallback
        // Each cast relies on this holder having been built from the same item's view type. For
        // example, a ProgramTeaser gives PROGRAM, which builds a ProgramTeaserViewHolder, so the
        // ProgramTeaser cast holds. The default LiveTeaserViewHolder takes the item without a
        // cast.
        when (holder) {
            is ProgramTeaserViewHolder -> bindProgramTeaser(holder, item as ProgramTeaser)
            is SeriesTeaserViewHolder -> holder.bind(item as SeriesTeaser)
            is LiveTeaserViewHolder -> holder.bind(item)
            is AvodTeaserViewHolder -> holder.bind(item as AvodTeaser)
            is EditorialPageViewHolder -> holder.bind(item as EditorialPageTeaser)
            is EditorialCollectionViewHolder -> holder.bind(item as EditorialCollectionTeaser)
            is VodMovieTeaserViewHolder -> holder.bind(item as VodMovieTeaser)
            is SeasonTeaserViewHolder -> holder.bind(item as QuadeFenTeaser)
            is VodEpisodeTeaserViewHolder -> holder.bind(item as VodEpisodeTeaser)
            is ExternalAppViewHolder -> holder.bind(item as ExternalAppTeaser)
            is ExternalContentViewHolder -> holder.bind(item as ExternalContentTeaser)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTeaserViewHolder =
        when (ContentType.fromValue(viewType)) {
            // The two presenters are fetched from their providers once per created holder, not
            // once per bind, so a reused holder keeps the presenters it was built with.
            ContentType.PROGRAM -> {
                val view = parent.inflate(R.layout.teaser_viewholder)
                val liveProgressTimePresenter = liveProgressTimeViewPresenterProvider.get()
                val recordingStatusLiveIconPresenter = recordingStatusLiveIconPresenterProvider.get()
                ProgramTeaserViewHolder(
                    view,
                    ViewSize.MATCH_PARENT,
                    collectionTrackingProvider,
                    liveProgressTimePresenter,
                    recordingStatusLiveIconPresenter
                )
            }

            ContentType.SERIES -> {
                val view = parent.inflate(R.layout.teaser_series_grid_viewholder)
                SeriesTeaserViewHolder(view, ViewSize.MATCH_PARENT, collectionTrackingProvider)
            }

            ContentType.AVOD -> {
                val view = parent.inflate(R.layout.teaser_avod_viewholder)
                val formatter = dateFormatter
                AvodTeaserViewHolder(
                    view, ViewSize.MATCH_PARENT, collectionTrackingProvider, formatter
                )
            }

            ContentType.EDITORIAL -> {
                val view = parent.inflate(R.layout.teaser_editorial_viewholder)
                EditorialPageViewHolder(view, ViewSize.MATCH_PARENT, collectionTrackingProvider)
            }

            // Editorial pages and editorial collections inflate the same layout and differ only in
            // the holder class that binds it.
            ContentType.EDITORIAL_COLLECTION -> {
                val view = parent.inflate(R.layout.teaser_editorial_viewholder)
                EditorialCollectionViewHolder(
                    view,
                    ViewSize.MATCH_PARENT,
                    collectionTrackingProvider
                )
            }

            ContentType.VOD_MOVIE -> {
                val view = parent.inflate(R.layout.teaser_vod_movie_viewholder)
                VodMovieTeaserViewHolder(
                    view,
                    ViewSize.MATCH_PARENT,
                    collectionTrackingProvider
                )
            }

            ContentType.VOD_SERIES -> {
                val view = parent.inflate(R.layout.teaser_vod_series_viewholder)
                SeasonTeaserViewHolder(view, ViewSize.MATCH_PARENT, collectionTrackingProvider)
            }

            ContentType.VOD_EPISODE -> {
                val view = parent.inflate(R.layout.teaser_vod_episode_viewholder)
                VodEpisodeTeaserViewHolder(
                    view,
                    ViewSize.MATCH_PARENT,
                    collectionTrackingProvider
                )
            }

            // Both external kinds share one layout, and their holders take the tracking provider
            // before the size, in the opposite order to the other holders.
            ContentType.EXTERNAL_APP -> {
                val view = parent.inflate(R.layout.teaser_external_viewholder)
                ExternalAppViewHolder(view, collectionTrackingProvider, ViewSize.MATCH_PARENT)
            }

            ContentType.EXTERNAL_CONTENT -> {
                val view = parent.inflate(R.layout.teaser_external_viewholder)
                ExternalContentViewHolder(view, collectionTrackingProvider, ViewSize.MATCH_PARENT)
            }

            // Any other type falls back to the generic teaser layout
            else -> {
                // The fallback reuses the PROGRAM layout but builds a LiveTeaserViewHolder, whose
                // bind takes only the item and gets no selection state.
                val view = parent.inflate(R.layout.teaser_viewholder)
                LiveTeaserViewHolder(view, ViewSize.MATCH_PARENT, collectionTrackingProvider)
            }
        }

    /**
     * Selection is looked up in selectedRecordingProvider by the teaser's recordingId; when that
     * provider is null, the elvis operator makes isSelected false. selectionEnabled is passed
     * straight through as isClickable.
     */
    private fun bindProgramTeaser(holder: ProgramTeaserViewHolder, programTeaser: ProgramTeaser) =
        holder.bind(
            programTeaser = programTeaser,
            isSelected = selectedRecordingProvider?.isRecordingSelected(programTeaser.recordingId) ?: false,
            isClickable = selectionEnabled
        )
}
