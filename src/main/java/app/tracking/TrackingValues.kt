/*
 * Derives string values for tracking from the current session, its settings and the app
 * preferences, reading them fresh on every property access. Missing session info mostly yields
 * empty strings, and boolean states are rendered as "TRUE" or "FALSE".
 */
package app.tracking

import app.base.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton
import session2.SessionManager

@Singleton
class TrackingValues @Inject constructor(private val zSessionManager: SessionManager, private val appPrefs: AppPreferences) {

    val playbackFlag: String
        get() = if (zSessionManager.isLoggedIn) "TRUE" else "FALSE"

    val loginStatus: String
        get() = if (zSessionManager.isSessionValid) "TRUE" else "FALSE"

    val plan: String
        get() = zSessionManager.sessionInfo?.vodPagePublicId.orEmpty()

    val userName: String
        get() = zSessionManager.sessionInfo?.startPagePublicId.orEmpty()

    val sessionId: String?
        get() = zSessionManager.sessionInfo?.aliasedCountryCode

    val region: String
        get() = zSessionManager.sessionInfo?.serviceRegionCountry.orEmpty()

    val count: String
        get() {
            // Example: maxPlaylistSize 5 gives "5", while 0, a negative value or missing session
            // info gives an empty string.
            val maxSize = zSessionManager.sessionInfo?.maxPlaylistSize ?: return ""
            return if (maxSize > 0) maxSize.toString() else ""
        }

    val country: String
        get() = zSessionManager.sessionInfo?.recordingsPagePublicId.orEmpty()

    val adsStatus: String
        get() {
            val sessionInfo = zSessionManager.sessionInfo ?: return ""
            return if (sessionInfo.isAdsAllowed) "ads enabled" else "ads disabled"
        }

    val provider: String
        get() = zSessionManager.sessionInfo?.language.orEmpty()

    val sessionName: String
        get() = zSessionManager.sessionInfo?.broadcastPagePublicId.orEmpty()

    val trialFlag: String
        get() {
            val sessionInfo = zSessionManager.sessionInfo ?: return ""
            // Unlike playbackFlag, trialFlag is empty rather than "FALSE" when session info is
            // missing.
            return if (sessionInfo.isDalnoVikEligible) "TRUE" else "FALSE"
        }

    val variantName: String
        get() = zSessionManager.settings?.publicId.orEmpty()

    val appMode: String
        get() = appPrefs.appMode.name

    val favoritesTitle: String
        get() {
            // Reading this property has a side effect: each access marks the title as seen in
            // preferences, so even a logging or debugging read changes that state.
            appPrefs.markFavoritesTitleSeen()
            return "Favorite Channels"
        }
}
