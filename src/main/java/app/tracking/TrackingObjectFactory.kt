/*
 * Builds TrackingObject ids for collections, rows and teasers by joining prefixes, layout names
 * and normalized ids with underscores. Row objects carry WatchTrackingData only when a teaser
 * index is given, while teaser objects always carry it.
 */
package app.tracking

import app.analytics.events.StreamRequestEvent
import com.lanvonex.core.tracking.ScreenLayout
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.core.tracking.model.WatchTrackingData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrackingObjectFactory @Inject constructor() {
    fun collectionTracking(
        isGrid: Boolean,
        collectionId: String
    ) = TrackingObject((if (isGrid) "grid" else "hub") + "_" + collectionId.normalizeId())

    fun rowTracking(
        parentCollectionId: String?,
        rowCollectionId: String,
        rowLayout: ScreenLayout,
        index: Int?,
        teaserIndex: Int?
    ): TrackingObject {
        // Example: parent "a_b", row "c", layout GRID and teaserIndex 2 give "hub_a-b_" + GRID's
        // layoutName + "_c_teaser_2". For a non-grid layout with a null index, the layout part
        // becomes "0_" plus its name.
        val teaserId = if (teaserIndex != null) "_teaser_$teaserIndex" else ""
        val layoutId = when (rowLayout) {
            ScreenLayout.GRID -> rowLayout.layoutName
            else -> "${index ?: 0}_" + rowLayout.layoutName
        }

        return TrackingObject(
            ("hub_" + parentCollectionId.normalizeId())
                + "_$layoutId" + "_" + rowCollectionId.normalizeId() + teaserId,
            if (teaserIndex == null) null else WatchTrackingData(StreamRequestEvent.UserInteraction.DefaultInteraction, rowCollectionId, teaserIndex)
        )
    }

    fun teaserTracking(teaserCollectionId: String, teaserIndex: Int) = TrackingObject(
        "grid" + "_${teaserCollectionId.normalizeId()}_teaser_$teaserIndex",
        WatchTrackingData(StreamRequestEvent.UserInteraction.DefaultInteraction, teaserCollectionId, teaserIndex)
    )

    /**
     * Replaces underscores with hyphens, so that underscores appear only as separators; a null id
     * yields the text "null".
     */
    private fun String?.normalizeId() = this?.replace('_', '-') ?: "null"

    fun buildId(cid: String, index: Int, id: String?): String = "$cid/$index-$id"
}
