package app.base

/**
 * What the installed app variant offers.
 */
interface AppVariant {
    val versionName: String

    /** Whether this variant plays downloaded content only. */
    val isOffline: Boolean

    fun supportsDownloads(): Boolean

    fun supportsPurchase(): Boolean

    /** Whether search and teasers include content of partner apps. */
    fun supportsExternalContent(): Boolean

    /** Whether recordings are kept on a local recorder instead of the cloud. */
    fun hasLocalStorage(): Boolean
}
