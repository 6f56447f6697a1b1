/*
 * Adapts teaser items for a list layout, following the same encode, create and bind cycle as the
 * grid adapter but with fewer kinds, keyed by ListItemViewType. getItemViewType encodes the item's
 * class as a ListItemViewType value, onCreateViewHolder decodes it to inflate a row and build a
 * holder, and onBindViewHolder casts the item according to the holder's class. Only program,
 * series, AVOD and editorial page teasers get dedicated holders; every other item is shown through
 * TeaserViewHolder.
 */
package sylerio

import android.view.ViewGroup
import app.teaser.AvodTeaserViewHolder
import app.teaser.EditorialTeaserViewHolder
import app.teaser.ProgramTeaserViewHolder
import app.teaser.SeriesTeaserViewHolder
import app.teaser.TeaserViewHolder
import listtype.ListItemViewType
import mg.telma.tvplay.R
import app.teaser3.AvodTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ProgramTeaser
import app.teaser3.SeriesTeaser
import app.teaser.model.TrackingObjectByIndex
import session2.inflate
import ui.action.BaseTeaserViewHolder

class ListSyleRio(
    private val collectionTrackingProvider: TrackingObjectByIndex
) : SyleRio() {

    /**
     * Any item not listed here, such as an editorial collection or a VOD teaser, maps to DEFAULT
     * and therefore to the generic TeaserViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is ProgramTeaser -> ListItemViewType.PROGRAM
        is SeriesTeaser -> ListItemViewType.SERIES
        is AvodTeaser -> ListItemViewType.AVOD
        is EditorialPageTeaser -> ListItemViewType.EDITORIAL
        else -> ListItemViewType.DEFAULT
    }.value

    override fun onBindViewHolder(holder: BaseTeaserViewHolder, position: Int) {
        val item = getItem(position)
        holder.listener = teaserCallback
        // The holder checks run top to bottom and the first matching class wins. TeaserViewHolder
        // binds the item without a cast, while the other casts hold only because the holder was
        // created from this item's view type.
        when (holder) {
            is ProgramTeaserViewHolder -> bindListProgramTeaser(holder, item as ProgramTeaser)
            is SeriesTeaserViewHolder -> holder.bind(item as SeriesTeaser)
            is TeaserViewHolder -> holder.bind(item)
            is AvodTeaserViewHolder -> holder.bind(item as AvodTeaser)
            is EditorialTeaserViewHolder -> holder.bind(item as EditorialPageTeaser)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTeaserViewHolder =
        when (ListItemViewType.fromValue(viewType)) {
            ListItemViewType.PROGRAM -> {
                val view = parent.inflate(R.layout.list_type_teaser_item)
                val liveProgressTimePresenter = liveProgressTimeViewPresenterProvider.get()
                val recordingStatusLiveIconPresenter = recordingStatusLiveIconPresenterProvider.get()
                ProgramTeaserViewHolder(
                    view,
                    collectionTrackingProvider,
                    liveProgressTimePresenter,
                    recordingStatusLiveIconPresenter
                )
            }

            // Series rows inflate their own layout, while every other kind shares
            // list_type_teaser_item.
            ListItemViewType.SERIES -> {
                val view = parent.inflate(R.layout.teaser_series_list_viewholder)
                SeriesTeaserViewHolder(
                    view,
                    collectionTrackingProvider
                )
            }

            ListItemViewType.DEFAULT -> {
                val view = parent.inflate(R.layout.list_type_teaser_item)
                TeaserViewHolder(view, collectionTrackingProvider)
            }

            ListItemViewType.AVOD -> {
                val view = parent.inflate(R.layout.list_type_teaser_item)
                val formatter = dateFormatter
                AvodTeaserViewHolder(
                    view, collectionTrackingProvider, formatter
                )
            }

            ListItemViewType.EDITORIAL -> {
                val view = parent.inflate(R.layout.list_type_teaser_item)
                EditorialTeaserViewHolder(
                    view, collectionTrackingProvider
                )
            }
        }

    /**
     * Unlike the grid adapter, selectionEnabled is passed as isPlayable and the selection flag as
     * selected; a null selectedRecordingProvider makes selected false.
     */
    private fun bindListProgramTeaser(holder: ProgramTeaserViewHolder, programTeaser: ProgramTeaser) =
        holder.bind(
            programTeaser = programTeaser,
            selected = selectedRecordingProvider?.isRecordingSelected(programTeaser.recordingId) ?: false,
            isPlayable = selectionEnabled
        )
}
