/*
 * Base teaser holding title, subtitle, detail, tagline, id, number and metadata, with value-style
 * equals and hashCode that each subclass extends by calling super first. Comparisons go through
 * the cacheKey getter, so the key a subclass overrides is the one checked.
 */
package app.teaser3

import com.lanvonex.core.model.TeaserMetadataViewState

open class TeaserModel(
        val title: String,
        val subtitle: String?,
        val detail: String?,
        val tagline: String?,
        private val teasableId: String = "",
        val number: Int?,
        private val metadata: TeaserMetadataViewState? = null,
) {

    // Subclasses replace this with a key built from their own identifying fields
    open val cacheKey: Long = (TeaserModel::class.java.simpleName + teasableId + detail + title + subtitle).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match means a base instance never equals a subclass instance, even with
        // identical fields.
        if (javaClass != other?.javaClass) return false

        other as TeaserModel

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (detail != other.detail) return false
        if (tagline != other.tagline) return false
        if (teasableId != other.teasableId) return false
        if (number != other.number) return false
        if (metadata != other.metadata) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 chain, and every field compared in equals is folded in.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (tagline?.hashCode() ?: 0)
        result = 31 * result + teasableId.hashCode()
        // A null number hashes like 0; equals still keeps them apart.
        result = 31 * result + (number ?: 0)
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
