/*
 * Teaser for external content that adds a call-to-action text and an action state to the shared
 * fields, including metadata and teaserTextBottom. Equality compares the exact class, the
 * superclass, both added fields and the cache key.
 */
package app.teaser3

import app.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState

class ExternalContentTeaser(
    title: String,
    subtitle: String?,
    detail: String?,
    teasableId: String,
    teaserTextBottom: String?,
    number: Int?,
    metadata: TeaserMetadataViewState?,
    val callToAction: String,
    val actionsViewState: ActionsViewState
) : TeaserModel(title, subtitle, detail, teaserTextBottom, teasableId, number, metadata) {

    /**
     * Only id, title and subtitle feed the key, so teasers that differ in detail, bottom text or
     * callToAction share a key while staying unequal.
     */
    override val cacheKey: Long = (ExternalContentTeaser::class.java.simpleName + teasableId + title + subtitle).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ExternalContentTeaser

        if (callToAction != other.callToAction) return false
        if (actionsViewState != other.actionsViewState) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + callToAction.hashCode()
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
