package app.core

import android.net.Uri
import com.lanvonex.core.model.BrandLogoDimension
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.model.LogoDimension
import session2.SessionManager

/**
 * Gives the logo of the operator as the current session names it: its image token under the
 * logo base URL, as `<logo base>/<token>/<black|white>/<w>x<h>.png`.
 */
class SettingsStore(private val sessionManager: SessionManager) {

    /** URI of the operator logo for [backColor] in [dimension], or null without a session or a token. */
    fun getLogoUri(backColor: LogoBackColor, dimension: LogoDimension): Uri? {
        val sessionInfo = sessionManager.sessionInfo ?: return null
        val token = sessionInfo.imageToken?.takeIf { it.isNotBlank() } ?: return null
        val baseUrl = sessionInfo.logoBaseUrl.trimEnd('/').takeIf { it.isNotBlank() } ?: return null
        return Uri.parse("$baseUrl/$token/${backColor.color}/${dimension.dimenString}.png")
    }

    companion object {
        /** The size the navigation shows the operator logo in. */
        @JvmField
        val logoType: LogoDimension = BrandLogoDimension(210, 120)
    }
}
