/*
 * Provider teaser with no id, detail, number or metadata, whose identity comes from its text
 * fields and actions state.
 */
package app.teaser3

import app.actions.ActionsViewState

class ProviderTeaser(
        title: String,
        subtitle: String?,
        tagline: String?,
        val actionsViewState: ActionsViewState,
        var logoInfo: String = ""
) : TeaserModel(title, subtitle, null, tagline, "", null, null) {

    /**
     * Keyed by class name, title, subtitle and tagline only.
     */
    override val cacheKey: Long = (this::class.java.simpleName + title + subtitle + tagline).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ProviderTeaser

        // logoInfo is mutable and left out of both equals and hashCode, so changing it never
        // alters equality.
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
