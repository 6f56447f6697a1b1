/*
 * Teaser for an external app that passes null for the superclass's fourth argument and for
 * metadata, and adds only an action state.
 */
package app.teaser3

import app.actions.ActionsViewState

class ExternalAppTeaser(
    title: String,
    subtitle: String?,
    detail: String?,
    teasableId: String,
    number: Int?,
    val actionsViewState: ActionsViewState
) : TeaserModel(title, subtitle, detail, null, teasableId, number, null) {

    override val cacheKey: Long = (ExternalAppTeaser::class.java.simpleName + teasableId + title + subtitle).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ExternalAppTeaser

        if (actionsViewState != other.actionsViewState) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    /**
     * actionsViewState is compared in equals but not mixed in here; equal objects still hash
     * alike, and only collisions grow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
