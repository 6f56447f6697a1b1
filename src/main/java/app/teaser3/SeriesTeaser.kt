/*
 * Represents a series as a teaser with its list position, channel, pinned flag, recording data and
 * actions. The cache key is derived once from id, position, channel and title, while equality and
 * hashing extend the TeaserModel checks with each extra field.
 */
package app.teaser3

import app.actions.ActionsViewState

class SeriesTeaser(title: String,
                   subtitle: String?,
                   detail: String?,
                   tagline: String?,
                   teasableId: String,
                   private val position: Int,
                   private val channelId: String,
                   private val pinned: Boolean,
                   val recordingData: RecordingViewStateData,
                   val actionsViewState: ActionsViewState
) : TeaserModel(title, subtitle, detail, tagline, teasableId, null, null) {

    /**
     * Pinned, subtitle and recording state are not in the key, so pinning a series keeps its key
     * but makes it unequal to the unpinned one.
     */
    override val cacheKey = (this::class.java.simpleName + teasableId + position + channelId + title).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SeriesTeaser

        if (position != other.position) return false
        if (channelId != other.channelId) return false
        if (pinned != other.pinned) return false
        // Compared by reference, as RecordingViewStateData has no equals of its own.
        if (recordingData != other.recordingData) return false
        if (actionsViewState != other.actionsViewState) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + position
        result = 31 * result + channelId.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + recordingData.hashCode()
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
