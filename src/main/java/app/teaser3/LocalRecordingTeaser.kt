/*
 * Teaser for a locally stored recording that keeps progress data, a formatted title, recording
 * view data, ids, an image URL and an action state. All of these are private except the two values
 * derived at construction. Those two are read from recordingViewStateData once and then compared
 * in equals like stored fields. equals and hashCode walk the same field list in the same order
 * after deferring to TeaserModel.
 */
package app.teaser3

import app.actions.ActionsViewState
import app.badge.BadgeInfo
import com.lanvonex.core.model.TeaserMetadataViewState

class LocalRecordingTeaser(
    title: String,
    subtitle: String?,
    detail: String?,
    teaserTextBottom: String?,
    teasableId: String,
    number: Int?,
    private val progressInfo: BadgeInfo?,
    private val progressPercentage: Float?,
    private val formattedRecordingTitle: String?,
    private val recordingViewStateData: RecordingViewStateData,
    private val id: Long,
    private val cid: String,
    private val imageUrl: String?,
    private val actionsViewState: ActionsViewState,
    metadata: TeaserMetadataViewState?,
    hasDarkBackground: Boolean,
) : TeaserModel(title, subtitle, detail, teaserTextBottom, teasableId, number, metadata) {

    /**
     * Both id and cid join the key, so two recordings with the same teasable id, title and
     * subtitle still get separate keys unless their hashes collide.
     */
    override val cacheKey: Long = (LocalRecordingTeaser::class.java.simpleName + teasableId + id + cid + title + subtitle).hashCode().toLong()

    /**
     * Read from the schedule's getRecorderId(); null when the schedule is null.
     */
    val recordingDuration: Long? = recordingViewStateData.schedule?.getRecorderId()
    /**
     * Null when either collectionItem or its recordingInfo is missing.
     */
    private val recordingInfoId: Long? = recordingViewStateData.collectionItem?.recordingInfo?.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LocalRecordingTeaser

        if (progressInfo != other.progressInfo) return false
        if (progressPercentage != other.progressPercentage) return false
        if (formattedRecordingTitle != other.formattedRecordingTitle) return false
        if (recordingViewStateData != other.recordingViewStateData) return false
        if (id != other.id) return false
        if (cid != other.cid) return false
        if (imageUrl != other.imageUrl) return false
        if (actionsViewState != other.actionsViewState) return false
        if (cacheKey != other.cacheKey) return false
        if (recordingDuration != other.recordingDuration) return false
        if (recordingInfoId != other.recordingInfoId) return false

        return true
    }

    /**
     * Nullable fields add 0 when null, which matches equals, where two nulls count as equal.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (progressInfo?.hashCode() ?: 0)
        result = 31 * result + (progressPercentage?.hashCode() ?: 0)
        result = 31 * result + (formattedRecordingTitle?.hashCode() ?: 0)
        result = 31 * result + recordingViewStateData.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + cid.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + cacheKey.hashCode()
        result = 31 * result + (recordingDuration?.hashCode() ?: 0)
        result = 31 * result + (recordingInfoId?.hashCode() ?: 0)
        return result
    }
}
