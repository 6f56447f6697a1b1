/*
 * Holds one program entry for display together with its recording, channel, badge and action
 * state, and gives it value-based equality and a stable cache key. The constructor hands the
 * shared teaser fields to TeaserModel and keeps the rest here. Two derived values are read from
 * the recording data once, at construction. The equality and hash methods cover every field
 * declared here and defer the inherited ones to the superclass.
 */
package app.teaser3

import app.actions.ActionsViewState
import app.badge.BadgeInfo
import com.lanvonex.core.model.TeaserMetadataViewState

class ProgramTeaser(title: String,
                    subtitle: String?,
                    detail: String?,
                    tagline: String?,
                    teasableId: String,
                    number: Int?,
                    val imageUrl: String?,
                    val badge: BadgeInfo?,
                    val progress: Float?,
                    private val logoUrl: String?,
                    val recordingData: RecordingViewStateData,
                    val startTime: Long,
                    val available: Boolean,
                    val channelPosition: Int?,
                    val channelId: String,
                    val badgeText: String?,
                    val actionsViewState: ActionsViewState,
                    val reminderSet: Boolean,
                    metadata: TeaserMetadataViewState?,
                    val playable: Boolean) : TeaserModel(title, subtitle, detail, tagline, teasableId, number, metadata) {

    /**
     * Built by joining the simple class name, teasableId, startTime, channelId, title and subtitle
     * into one string, so a null subtitle adds the text "null". The string's Int hash is widened
     * to Long, so the key stays within Int range, and different teasers can still share a key.
     */
    override val cacheKey = (this::class.java.simpleName + teasableId + startTime + channelId + title + subtitle).hashCode().toLong()

    /**
     * Null whenever recordingData has no schedule; otherwise it is whatever getRecorderId returns.
     */
    val recordingDuration = recordingData.schedule?.getRecorderId()
    /**
     * Null if either collectionItem or its recordingInfo is missing.
     */
    val recordingId = recordingData.collectionItem?.recordingInfo?.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a ProgramTeaser, which
        // keeps the check symmetric; a null other gives false here.
        if (javaClass != other?.javaClass) return false
        // Fields passed up to TeaserModel are compared only through its own equals.
        if (!super.equals(other)) return false

        other as ProgramTeaser

        if (imageUrl != other.imageUrl) return false
        if (badge != other.badge) return false
        if (progress != other.progress) return false
        if (logoUrl != other.logoUrl) return false
        if (recordingData != other.recordingData) return false
        if (startTime != other.startTime) return false
        if (available != other.available) return false
        if (channelPosition != other.channelPosition) return false
        if (channelId != other.channelId) return false
        if (badgeText != other.badgeText) return false
        if (actionsViewState != other.actionsViewState) return false
        if (reminderSet != other.reminderSet) return false
        if (cacheKey != other.cacheKey) return false
        if (recordingDuration != other.recordingDuration) return false
        if (recordingId != other.recordingId) return false
        if (playable != other.playable) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, so equal teasers produce equal hashes; each
        // null nullable field adds 0, and channelPosition adds its own Int value.
        var result = super.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + recordingData.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + (channelPosition ?: 0)
        result = 31 * result + channelId.hashCode()
        result = 31 * result + (badgeText?.hashCode() ?: 0)
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + reminderSet.hashCode()
        result = 31 * result + cacheKey.hashCode()
        result = 31 * result + (recordingDuration?.hashCode() ?: 0)
        result = 31 * result + (recordingId?.hashCode() ?: 0)
        result = 31 * result + playable.hashCode()
        return result
    }
}
