package deeplink

import android.net.Uri

/**
 * Builds the app's own deep links (scheme://host/path) and tells which of them a link is: the
 * shop's close, login, purchase, external, signup, SSO and Adjust links, the guide's recording
 * and screen links.
 */
class DeepLinkResolver(
    var scheme: String,
    var host: String
) {

    fun buildDeepLink(path: String?): String {
        if (scheme.isBlank() || host.isBlank()) return ""
        val base = "$scheme://$host"
        return if (path.isNullOrEmpty()) base else "$base/$path"
    }

    fun createDeepLink(path: String): String = buildDeepLink(path)

    fun isCloseLink(url: String?): Boolean = hasType(url, "close")

    fun isLoginLink(url: String?): Boolean = hasType(url, "login") || hasType(url, "showLogin")

    fun isPurchaseLink(url: String?): Boolean = hasType(url, "purchase")

    fun isExternalLink(url: String?): Boolean = hasType(url, "external")

    fun isSignupLink(url: String?): Boolean = hasType(url, "signup")

    fun isSsoLink(url: String?): Boolean = hasType(url, "sso")

    fun isAdjustLink(url: String?): Boolean = hasType(url, "adjust")

    fun isRecordingUri(url: String?): Boolean = hasType(url, RECORDING)

    fun isScreenUri(url: String?): Boolean = hasType(url, SCREEN)

    fun createRecordingUri(channelAlias: String?, startTime: Long): Uri =
        Uri.Builder()
            .scheme(scheme)
            .authority(host)
            .appendPath(RECORDING)
            .appendPath(startTime.toString())
            .appendQueryParameter(CHANNEL_ID_KEY, channelAlias)
            .build()

    // A link of ours has our scheme and host, and its first path segment is its type
    private fun hasType(url: String?, type: String): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        return uri.scheme.equals(scheme, ignoreCase = true) &&
            uri.host.equals(host, ignoreCase = true) &&
            uri.pathSegments.firstOrNull() == type
    }

    companion object {
        private const val RECORDING = "recording"
        private const val SCREEN = "screen"
        private const val CHANNEL_ID_KEY = "cid"
    }
}
