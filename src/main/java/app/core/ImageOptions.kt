package app.core

/**
 * How [ZapiImageUrlFactory] requests a token from the image host: [Portrait] picks the format of a
 * CMS image, the other kinds pick the variant and size of a brand logo.
 */
sealed class ImageOptions {

    /** Logo for a dark background when [onDarkBackground], for a light one otherwise. */
    data class Logo(val onDarkBackground: Boolean) : ImageOptions()

    /** Logo tinted for a dark background when [tinted], the plain logo for a light one otherwise. */
    data class Tint(val tinted: Boolean) : ImageOptions()

    /** Logo for a dark background, at double resolution when [showHdVariant]. */
    data class Settings(val showHdVariant: Boolean) : ImageOptions()

    /**
     * Logo for a dark background, at double resolution when [hd], in the small size when it is
     * [isRepeated] in a list, and in the variant for a light underlay when [shouldUnderlay].
     */
    data class Builder(
        val hd: Boolean = false,
        val isRepeated: Boolean = false,
        val shouldUnderlay: Boolean = false
    ) : ImageOptions()

    /** Logo in a square frame, with a margin around it when [withBorder]. */
    data class Cropped(val withBorder: Boolean) : ImageOptions()

    /** CMS image in the portrait poster format when [portraitOnly], in the landscape one otherwise. */
    data class Portrait(val portraitOnly: Boolean) : ImageOptions()
}
