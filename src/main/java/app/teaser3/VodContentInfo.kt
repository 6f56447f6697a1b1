/*
 * Pairs optional text with an optional icon and compares both by value.
 */
package app.teaser3

class VodContentInfo(val text: String?, private val icon: VodIcon?) {
    /**
     * Both icon kinds are singletons, so reference equality from Any is enough; a null icon is
     * distinct from NoIcon.
     */
    sealed class VodIcon {

        object BadgeIcon : VodIcon()

        object NoIcon : VodIcon()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VodContentInfo) return false

        if (text != other.text) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VodContentInfo(text=$text, icon=$icon)"
    }
}
