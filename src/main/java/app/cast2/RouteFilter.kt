/*
 * Filters and searches media router routes, using the device id stored in the cast preferences. A
 * route counts as castable when it does not play locally, is not a group and is enabled, and
 * filterCastableRoutes narrows this further.
 */
package app.cast2

import android.annotation.SuppressLint
import android.content.IntentFilter
import androidx.mediarouter.media.MediaRouter

class RouteFilter(
    private val jalneNixPrefs: CastPreferences
) {

    fun filterUserRoutes(allRoutes: List<MediaRouter.RouteInfo>): List<MediaRouter.RouteInfo> {
        return allRoutes.filter(::isCastableRoute)
    }

    fun filterCastableRoutes(allRoutes: List<MediaRouter.RouteInfo>): List<MediaRouter.RouteInfo> {
        val currentDeviceId = jalneNixPrefs.deviceId
        // Keeps only castable routes that are not default, selected, connecting or the stored
        // device, and that have a control filter with the cast category.
        return allRoutes.filter { route ->
            isCastableRoute(route) && !route.isDefault && !route.isSelected && !route.isConnecting && route.id != currentDeviceId && hasCastCategory(
                route.controlFilters
            )
        }
    }

    fun findBestRoute(list: List<MediaRouter.RouteInfo>?): MediaRouter.RouteInfo? {
        var defaultRoute: MediaRouter.RouteInfo? = null
        // Returns the first non-group route that is selected or connecting; otherwise the last
        // default route seen, or null when the list is null or has no default.
        list?.forEach { route ->
            if (route.isDefault) {
                defaultRoute = route
            }
            if (!route.isGroup && (route.isSelected || route.isConnecting)) {
                return route
            }
        }
        return defaultRoute
    }

    fun getSelectedRouteName(routes: List<MediaRouter.RouteInfo>): String =
        if (isSelectedRouteInList(routes)) {
            // Gives an empty string when the stored route has no description.
            routes.find { route -> route.id == jalneNixPrefs.deviceId }?.description.orEmpty()
        } else ""

    /**
     * Returns true when the stored device is in the list or the list is unknown,
     * false when no device is stored or it is not in the list.
     */
    fun isSelectedRouteInList(list: List<MediaRouter.RouteInfo>?): Boolean {
        val currentDeviceId = jalneNixPrefs.deviceId
        return if (currentDeviceId.isNullOrEmpty()) {
            false
        } else {
            // A null list makes the safe call yield null, which is not -1, so the result is true.
            list?.indexOfFirst { it.id == currentDeviceId } != -1
        }
    }

    @SuppressLint("RestrictedApi")
    fun isDefaultRoute(route: MediaRouter.RouteInfo?): Boolean {
        route ?: return false
        return route.playbackType == MediaRouter.RouteInfo.PLAYBACK_TYPE_LOCAL
    }

    private fun isCastableRoute(route: MediaRouter.RouteInfo) =
        !isDefaultRoute(route) && !route.isGroup && route.isEnabled

    private fun hasCastCategory(list: List<IntentFilter>): Boolean =
        list.find { it.hasCategory("com.google.android.gms.cast.CATEGORY_CAST") } != null


}
