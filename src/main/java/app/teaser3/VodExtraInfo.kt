/*
 * Value holder for a short VOD note: text, a highlight flag and an optional kind, compared and
 * hashed field by field.
 */
package app.teaser3

/**
 * Extra information for Vod.
 */
class VodExtraInfo(val text: String?, val isHighlighted: Boolean, val icon: ExtraInfoKind? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VodExtraInfo) return false

        if (text != other.text) return false
        if (isHighlighted != other.isHighlighted) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        // The flag adds 1 when highlighted and 0 otherwise.
        result = 31 * result + (if (isHighlighted) 1 else 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VodExtraInfo(text=$text, isHighlighted=$isHighlighted, icon=$icon)"
    }

    /**
     * A null icon means no kind is given; it equals only another null.
     */
    enum class ExtraInfoKind {
        INFO, ALERT, PURCHASED
    }
}
