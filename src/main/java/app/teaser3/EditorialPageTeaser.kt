/*
 * Teaser for an editorial page, built like the collection teaser but passing teaserTextBottom
 * where that one passes tagLine. Equality checks the exact class, the superclass state,
 * actionsViewState and cacheKey.
 */
package app.teaser3

import app.actions.ActionsViewState

class EditorialPageTeaser(
    title: String,
    subtitle: String?,
    detail: String?,
    teaserTextBottom: String?,
    teasableId: String,
    number: Int?,
    val actionsViewState: ActionsViewState
) : TeaserModel(title, subtitle, detail, teaserTextBottom, teasableId, number) {

    /**
     * The key covers id, title, subtitle and teaserTextBottom but not detail, so a change to
     * detail alone keeps the same key.
     */
    override val cacheKey: Long = (EditorialPageTeaser::class.java.simpleName + teasableId + title + subtitle + teaserTextBottom).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as EditorialPageTeaser

        if (actionsViewState != other.actionsViewState) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
