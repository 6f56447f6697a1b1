package externalcontent

import android.net.Uri
import app.system.PackageManagerWrapper
import com.lanvonex.core.component.external.ExternalApp
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.component.external.NotInstalledExternalAppData
import javax.inject.Inject

/**
 * Decides what selecting an external content does: open it in its app when the app is installed,
 * otherwise offer to install the app from its shop URL or, when [getAction] may fall back to it,
 * from the app's Play Store page.
 */
class GetExternalContentActionUseCase @Inject constructor(
    private val packageManagerWrapper: PackageManagerWrapper
) {

    fun getAction(storeFallback: Boolean, content: ExternalContent?): ExternalContentAction {
        val app = content?.externalApp ?: return ExternalContentAction.Hidden
        val packageName = app.appPackage
        if (!packageName.isNullOrBlank() && packageManagerWrapper.isInstalled(packageName)) {
            val deepLink = buildDeepLink(app, content) ?: return ExternalContentAction.Hidden
            return ExternalContentAction.Open(deepLink)
        }
        val shopUrl = app.shopUrl
        return when {
            !shopUrl.isNullOrBlank() -> ExternalContentAction.Install(toAppData(app, shopUrl))
            storeFallback && !packageName.isNullOrBlank() ->
                ExternalContentAction.InstallFallback(toAppData(app, PLAY_STORE_URL + packageName))
            else -> ExternalContentAction.Hidden
        }
    }

    // <scheme>://<host>/<app path>/<content path>
    private fun buildDeepLink(app: ExternalApp, content: ExternalContent): String? {
        val scheme = app.scheme?.takeIf { it.isNotBlank() } ?: return null
        val builder = Uri.Builder().scheme(scheme).authority(app.host.orEmpty())
        listOfNotNull(app.path, content.path)
            .map { it.trim('/') }
            .filter { it.isNotEmpty() }
            .forEach { builder.appendEncodedPath(it) }
        return builder.build().toString()
    }

    private fun toAppData(app: ExternalApp, shopUrl: String) = NotInstalledExternalAppData(
        app.title.orEmpty(),
        app.description,
        app.promoImageTokenWide,
        app.promoImageTokenSquare,
        app.brandLogoToken,
        shopUrl
    )

    sealed class ExternalContentAction {
        /** Nothing to offer for the content. */
        object Hidden : ExternalContentAction()

        /** The app is installed: [content] is the deep link that opens the content in it. */
        data class Open(val content: String) : ExternalContentAction()

        /** The app is missing: [appData] offers it from its shop URL. */
        data class Install(val appData: NotInstalledExternalAppData) : ExternalContentAction()

        /** The app is missing and has no shop URL: [appData] offers its Play Store page. */
        data class InstallFallback(val appData: NotInstalledExternalAppData) : ExternalContentAction()
    }

    private companion object {
        const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="
    }
}
