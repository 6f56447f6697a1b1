/*
 * Holds an ad-supported video teaser: the shared TeaserModel fields plus three optional labels,
 * the video and its action state. The cache key is built once at construction. equals and hashCode
 * first defer to the superclass, then add this class's own fields in matching order.
 */
package app.teaser3

import app.actions.ActionsViewState
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.TeaserMetadataViewState

class AvodTeaser(
    title: String,
    subtitle: String?,
    details: String?,
    teasableId: String,
    number: Int?,
    val primaryLabel: String?,
    val secondaryLabel: String?,
    private val tertiaryLabel: String?,
    val avodVideo: AvodVideo,
    val actionsViewState: ActionsViewState,
    metadata: TeaserMetadataViewState?
) : TeaserModel(title, subtitle, details, null, teasableId, number, metadata) {

    /**
     * Joins the class name, id, title, subtitle and video token into one string and widens its Int
     * hash to Long. A null subtitle adds the text "null", and keys stay within Int range.
     */
    override val cacheKey: Long = (AvodTeaser::class.java.simpleName + teasableId + title + subtitle + avodVideo.token).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AvodTeaser

        if (primaryLabel != other.primaryLabel) return false
        if (secondaryLabel != other.secondaryLabel) return false
        if (tertiaryLabel != other.tertiaryLabel) return false
        if (avodVideo != other.avodVideo) return false
        if (actionsViewState != other.actionsViewState) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (primaryLabel?.hashCode() ?: 0)
        result = 31 * result + (secondaryLabel?.hashCode() ?: 0)
        result = 31 * result + (tertiaryLabel?.hashCode() ?: 0)
        result = 31 * result + avodVideo.hashCode()
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
