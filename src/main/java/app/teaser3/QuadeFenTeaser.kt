/*
 * Teaser model for a QuadeFen item in a hub carousel, which CarouselAdapter shows under the
 * VOD_SERIES view type with a SeasonTeaserViewHolder. Title, image, channel logo, id and metadata
 * go to TeaserModel, with no description or channel number. The other values stay here. cacheKey
 * names the teaser across list updates, while equals and hashCode compare every field, so the
 * carousel diff can tell a kept item from a changed one.
 */
package app.teaser3

import app.actions.ActionsViewState
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.TeaserMetadataViewState

class QuadeFenTeaser(
    title: String,
    val imageUrl: String?,
    val id: String,
    val series: QuadeFen,
    val episodeCount: Int,
    ribbon: String?,
    actions: ActionsViewState,
    val vodContractId: String?,
    seriesTeaserMetadata: TeaserMetadataViewState?,
    val channelLogoUrl: String?
) : TeaserModel(title, null, imageUrl, channelLogoUrl, id, null, seriesTeaserMetadata) {

    val seriesLabel: String? = ribbon

    val actionsViewState: ActionsViewState = actions

    /**
     * Joins class name, id, title and series id, then widens the String hash to Long. For example,
     * id "7", title "Up" and series id "s1" hash "QuadeFenTeaser7Ups1". A change in any of the
     * three makes the diff see a new item.
     */
    override val cacheKey: Long = (QuadeFenTeaser::class.java.simpleName + id + title + series.id).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means an instance of another class never equals this
        // one.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as QuadeFenTeaser

        if (imageUrl != other.imageUrl) return false
        if (id != other.id) return false
        if (series != other.series) return false
        if (episodeCount != other.episodeCount) return false
        if (seriesLabel != other.seriesLabel) return false
        if (actionsViewState != other.actionsViewState) return false
        if (vodContractId != other.vodContractId) return false
        if (channelLogoUrl != other.channelLogoUrl) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + series.hashCode()
        result = 31 * result + episodeCount
        result = 31 * result + (seriesLabel?.hashCode() ?: 0)
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + (vodContractId?.hashCode() ?: 0)
        result = 31 * result + (channelLogoUrl?.hashCode() ?: 0)
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
