/*
 * Describes one on-demand episode as a teaser, adding content info, actions, the episode itself, a
 * status, watch progress and a watched flag to TeaserModel. Its cache key is derived from the
 * episode's identity, and equality extends the TeaserModel checks with each added field.
 */
package app.teaser3

import app.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.LanmeBex

class VodEpisodeTeaser(
    teasableId: String,
    title: String,
    subtitle: String?,
    detail: String?,
    number: Int?,
    tagline: String?,
    metadata: TeaserMetadataViewState?,
    val vodContentInfo: VodContentInfo?,
    val actionsViewState: ActionsViewState,
    private val vodEpisode: VodEpisode,
    private val status: LanmeBex?,
    val progress: Float?,
    val watched: Boolean
) : TeaserModel(title, subtitle, detail, tagline, teasableId, number, metadata) {

    /**
     * Prefixed with the VodEpisode class name, then id, title, episode id and series id, hashed to
     * Int and widened to Long. Progress and watched are excluded, so a key survives changes in
     * viewing state.
     */
    override val cacheKey =
        (VodEpisode::class.java.simpleName + teasableId + title + vodEpisode.id + vodEpisode.seriesId).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VodEpisodeTeaser

        if (detail != other.detail) return false
        if (actionsViewState != other.actionsViewState) return false
        if (vodEpisode != other.vodEpisode) return false
        if (status != other.status) return false
        if (progress != other.progress) return false
        if (vodContentInfo != other.vodContentInfo) return false
        // A change in watched alone makes the teaser unequal while leaving cacheKey unchanged.
        if (watched != other.watched) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + vodEpisode.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (vodContentInfo?.hashCode() ?: 0)
        result = 31 * result + watched.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
