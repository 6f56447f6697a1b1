/*
 * Turns image and logo tokens into URLs on the image and logo hosts that sessionManager reports,
 * reading those base URLs on every call so a new session takes effect at once. getImageUrl serves
 * CMS images and picks a format from the ImageSize, and for several sizes also from
 * prefersHighResolution, which checks the network state and screen size on each call.
 * getImageUrlWithOptions maps each ImageOptions case to a background colour and logo size for the
 * private logoUrl, and the remaining public methods forward to these.
 */
package app.core

import android.content.res.Resources
import app.data.NetworkState
import com.lanvonex.core.model.BrandLogoDimension
import com.lanvonex.core.model.ChannelLogoDimension
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.model.LogoDimension
import com.lanvonex.core.util.ImageSize
import session2.SessionManager
import kotlin.math.max

/**
 * Builds image host URLs from the image and logo base URLs of the current session:
 * CMS images as `<image base>/<token>/format_<w>x<h>.jpg` and logos as
 * `<logo base>/<token>/<black|white>/<w>x<h>.png`. All methods return null without a token or a session.
 */
class ZapiImageUrlFactory(
    private val sessionManager: SessionManager,
    private val networkState: NetworkState,
    private val resources: Resources
) {

    /**
     * URL of the CMS image [imageToken] in the format of [imageSize]; [ImageSize.ORIGINAL] adds no
     * format, [ImageSize.NONE] gives no URL.
     */
    @JvmOverloads
    fun getImageUrl(imageToken: String?, imageSize: ImageSize = ImageSize.THUMBNAIL): String? {
        // NONE is checked before the token, so it yields null even with a valid token and session.
        if (imageSize == ImageSize.NONE) return null
        val token = imageToken?.takeIf { it.isNotBlank() } ?: return null
        val baseUrl = baseUrl(sessionManager.sessionInfo?.imageBaseUrl) ?: return null
        // Only ORIGINAL gives a null format on this path: with a base `img/` and token `t` the
        // result is `img/t` with no extension, while THUMBNAIL on an unmetered 1920x1080 device
        // gives `img/t/format_480x270.jpg`.
        val format = imageFormat(imageSize) ?: return "$baseUrl/$token"
        return "$baseUrl/$token/$format.jpg"
    }

    fun getImageUrl(token: String?, options: ImageOptions): String? = getImageUrlWithOptions(token, options)

    /** URL of [token] as [options] ask: a CMS image for [ImageOptions.Portrait], a brand logo otherwise. */
    fun getImageUrlWithOptions(token: String?, options: ImageOptions): String? = when (options) {
        is ImageOptions.Portrait ->
            getImageUrl(token, if (options.portraitOnly) ImageSize.POSTER else ImageSize.THUMBNAIL)
        is ImageOptions.Logo -> logoUrl(token, backColor(options.onDarkBackground), BRAND_LOGO)
        is ImageOptions.Tint -> logoUrl(token, backColor(options.tinted), BRAND_LOGO)
        is ImageOptions.Settings ->
            logoUrl(token, LogoBackColor.BLACK, if (options.showHdVariant) BRAND_LOGO_HD else BRAND_LOGO)
        is ImageOptions.Builder -> logoUrl(
            token,
            backColor(!options.shouldUnderlay),
            when {
                // isRepeated is tested before hd, so a repeated logo stays at 84x48 even when hd
                // is set; a logo with shouldUnderlay set gets the white variant.
                options.isRepeated -> BRAND_LOGO_SMALL
                options.hd -> BRAND_LOGO_HD
                else -> BRAND_LOGO
            }
        )
        is ImageOptions.Cropped ->
            logoUrl(token, LogoBackColor.BLACK, if (options.withBorder) BRAND_LOGO_SQUARE_FRAMED else BRAND_LOGO_SQUARE)
    }

    /**
     * Each of these one-line methods forwards its arguments unchanged to getImageUrl,
     * getImageUrlWithOptions or the channel logoUrl, so it returns exactly what that method
     * returns.
     */
    fun getSizedImageUrl(imageToken: String?, imageSize: ImageSize): String? = getImageUrl(imageToken, imageSize)

    fun buildImageUrl(imageToken: String?, imageSize: ImageSize): String? = getImageUrl(imageToken, imageSize)

    fun createImageUrl(imageToken: String?): String? = getImageUrl(imageToken)

    fun buildUrl(imageToken: String?): String? = getImageUrl(imageToken)

    fun buildUrl(token: String?, options: ImageOptions): String? = getImageUrlWithOptions(token, options)

    fun imageUrl(token: String?, options: ImageOptions): String? = getImageUrlWithOptions(token, options)

    fun getLogoUrl(logoToken: String?, options: ImageOptions): String? = getImageUrlWithOptions(logoToken, options)

    fun getBrandLogoUrl(logoToken: String?, options: ImageOptions): String? =
        getImageUrlWithOptions(logoToken, options)

    /** URL of the logo of the channel [cid] for a dark background. */
    fun logoUrl(cid: String?): String? = logoUrl(cid, LogoBackColor.BLACK, CHANNEL_LOGO)

    fun createChannelImageUrl(cid: String?): String? = logoUrl(cid)

    private fun logoUrl(token: String?, backColor: LogoBackColor, dimension: LogoDimension): String? {
        // Logo URLs carry no format and ignore prefersHighResolution; their size comes entirely
        // from the LogoDimension passed in.
        val logoToken = token?.takeIf { it.isNotBlank() } ?: return null
        val baseUrl = baseUrl(sessionManager.sessionInfo?.logoBaseUrl) ?: return null
        return "$baseUrl/$logoToken/${backColor.color}/${dimension.dimenString}.png"
    }

    private fun backColor(darkBackground: Boolean): LogoBackColor =
        if (darkBackground) LogoBackColor.BLACK else LogoBackColor.WHITE

    /**
     * trimEnd removes every trailing slash, so `img//` becomes `img`, and a base made only of
     * slashes ends up blank and gives null.
     */
    private fun baseUrl(url: String?): String? = url?.trimEnd('/')?.takeIf { it.isNotBlank() }

    /** Larger formats only on an unmetered network and a screen of at least HD width. */
    private fun prefersHighResolution(): Boolean {
        // The longer side is compared, so a 720x1280 portrait screen counts the same as a 1280x720
        // landscape one.
        val metrics = resources.displayMetrics
        return networkState.isUnmeteredNetwork && max(metrics.widthPixels, metrics.heightPixels) >= HD_SCREEN_WIDTH
    }

    private fun imageFormat(imageSize: ImageSize): String? {
        // Computed before the size is examined, so the network and the screen are read even for
        // sizes whose format does not depend on them.
        val high = prefersHighResolution()
        val dimension = when (imageSize) {
            ImageSize.DETAIL_HIGH -> if (high) "1280x720" else "960x540"
            ImageSize.DETAIL_LOW -> "640x360"
            ImageSize.LIVE_HIGH -> if (high) "640x360" else "480x270"
            ImageSize.LIVE_LOW -> "320x180"
            ImageSize.THUMBNAIL -> if (high) "480x270" else "320x180"
            ImageSize.POSTER -> if (high) "600x900" else "400x600"
            ImageSize.AVATAR_HIGH -> "320x320"
            ImageSize.EXTERNAL_APP_PROMO_WIDE -> "1280x720"
            ImageSize.EXTERNAL_APP_PROMO_SQUARE -> "720x720"
            ImageSize.ORIGINAL, ImageSize.NONE -> return null
        }
        return "format_$dimension"
    }

    private companion object {
        /**
         * Compared with the longer screen side in prefersHighResolution.
         */
        const val HD_SCREEN_WIDTH = 1280

        val BRAND_LOGO = BrandLogoDimension(210, 120)
        val BRAND_LOGO_HD = BrandLogoDimension(420, 240)
        val BRAND_LOGO_SMALL = BrandLogoDimension(84, 48)
        val BRAND_LOGO_SQUARE = BrandLogoDimension(120, 120)
        val BRAND_LOGO_SQUARE_FRAMED = BrandLogoDimension(240, 240)
        val CHANNEL_LOGO = ChannelLogoDimension(84, 48)
    }
}
