package app.cast2

import android.content.Context
import android.os.Build
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.jalnenix.ui.JalnenixDialogFragment
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.android.coremodule.util.SdkVersion
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import logging.Logger
import mg.telma.tvplay.R

/**
 * Handles the state and behaviour to access remote Easy Cast devices.
 */
class JalnenixManager(
    private val castPrefs: CastPreferences,
    private val context: Context,
    private val endActiveScan: DelayedRunner,
    private val androidOSProvider: SdkVersion,
    private val routeFilter: RouteFilter,
    private val mediaRouteFactory: MediaRouterFactory
) {

    private companion object {
        const val TAG = "JalnenixManager"
        const val SCAN_WAIT_MS = 25000L
    }

    private var router: MediaRouter? = null

    private var routeSelector: MediaRouteSelector? = null

    private var routes: List<MediaRouter.RouteInfo>? = ArrayList()

    private var selectedRoute: MediaRouter.RouteInfo? = null

    private val listeners: MutableSet<RouteListener> = CopyOnWriteArraySet()

    private var scanCallback: RouterCallback? = null

    inner class RouterCallback : MediaRouter.Callback() {

        override fun onProviderAdded(router: MediaRouter, provider: MediaRouter.ProviderInfo?) {
            super.onProviderAdded(router, provider)
            handleRouterUpdate(router)
        }

        override fun onProviderRemoved(router: MediaRouter, provider: MediaRouter.ProviderInfo?) {
            super.onProviderRemoved(router, provider)
            handleRouterUpdate(router)
        }

        override fun onProviderChanged(router: MediaRouter, provider: MediaRouter.ProviderInfo?) {
            super.onProviderChanged(router, provider)
            handleRouterUpdate(router)
        }

        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo?) {
            super.onRouteAdded(router, route)
            handleRouterUpdate(router)
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo?) {
            super.onRouteRemoved(router, route)
            handleRouterUpdate(router)
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo?) {
            super.onRouteChanged(router, route)
            handleRouterUpdate(router)
        }

        override fun onRouteVolumeChanged(router: MediaRouter, route: MediaRouter.RouteInfo?) {
            super.onRouteVolumeChanged(router, route)
            handleRouterUpdate(router)
        }

        override fun onRouteUnselected(
            router: MediaRouter,
            route: MediaRouter.RouteInfo?,
            reason: Int
        ) {
            super.onRouteUnselected(router, route, reason)
            handleRouterUpdate(router)
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo?) {
            super.onRouteUnselected(router, route)
            handleRouterUpdate(router)
        }

        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteSelected(router, route)
            handleRouterUpdate(router)
            if (route.isSelected) {
                notifyRoutesUpdated()
            }
        }
    }

    private inner class ScanTimeoutListener : DelayedRunner.Callback {

        /**
         * Handles when the timer runs out and we shut down the discovery callback.
         */
        override fun onExpired() {
            if (listeners.isEmpty()) return
            setActiveScan(false)
        }
    }

    /**
     * Callback for Easy Cast discovery changes.
     */
    interface RouteListener {
        fun onRoutesChanged(routes: List<MediaRouter.RouteInfo>?)
        fun onRoutesUpdated(routes: List<MediaRouter.RouteInfo>?)
    }

    private fun handleRouterUpdate(router: MediaRouter) {
        routes = router.routes
        notifyRoutesChanged()
        if (selectedRoute == null || !isRouteSelected(
                selectedRoute?.id
            )
        ) {
            selectedRoute = chooseDefaultRoute()
            notifyRoutesUpdated()
        }
    }

    private fun findRouteById(
        list: List<MediaRouter.RouteInfo>?,
        id: String?
    ): MediaRouter.RouteInfo? {
        list ?: return null
        for (route in list) {
            if (route.id == id) {
                return route
            }
        }
        return null
    }

    private fun getRouter(): MediaRouter? {
        if (router == null) {
            initRouter()
        }
        return router
    }

    // Uses the router's selected route, or the default route when the selected one is a group.
    private fun chooseDefaultRoute(): MediaRouter.RouteInfo? {
        val router = getRouter()
        return router?.let {
            val currentRoute = it.selectedRoute
            if (currentRoute?.isGroup == true) it.defaultRoute else currentRoute
        }
    }

    private fun initRouter() {

        if (router == null) {
            router = mediaRouteFactory.getMediaRouter()
        }

        if (routeSelector == null) {
            routeSelector = MediaRouteSelector.Builder()
                .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
                .build()
        }

        if (scanCallback == null) {
            scanCallback = RouterCallback()

            router?.addCallback(
                routeSelector!!,
                scanCallback!!,
                MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
            )
        }
    }

    private fun containsRouteId(id: String?): Boolean {
        return if (!id.isNullOrEmpty()) {
            routes?.find { it.id == id } != null
        } else {
            false
        }
    }

    private fun isRouteSelected(id: String?): Boolean {
        if (router == null) return false
        return if (id.isNullOrEmpty()) {
            false
        } else {
            chooseDefaultRoute()?.id == id
        }
    }

    // Notifies listeners that the known routes changed.
    private fun notifyRoutesChanged() {
        for (listener in listeners) {
            listener.onRoutesChanged(routes?.toList())
        }
    }

    // Notifies listeners that the routes were updated.
    private fun notifyRoutesUpdated() {
        for (listener in listeners) {
            listener.onRoutesUpdated(routes?.toList())
        }
    }

    private fun removeScanCallback() {
        router?.let {
            if (scanCallback != null) {
                router!!.removeCallback(scanCallback!!)
                scanCallback = null
            }
        }
    }

    /**
     * Removes the given listener from the list.
     */
    fun removeListener(listener: RouteListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            removeScanCallback()
        }
    }

    fun selectRoute(routeInfo: MediaRouter.RouteInfo) {
        if (routeFilter.isDefaultRoute(routeInfo)) {
            return
        }

        castPrefs.deviceName = routeInfo.name
        castPrefs.deviceId = routeInfo.id
    }

    /**
     * Force the router to change scanStrategy.
     *
     * @param active - whether to use [MediaRouter]#CALLBACK_FLAG_PERFORM_ACTIVE_SCAN
     * or [MediaRouter]#CALLBACK_FLAG_REQUEST_DISCOVERY.
     */
    fun setActiveScan(active: Boolean) {

        Logger.logDebug(
            TAG,
            (if (active) "started" else "stopped") + " active scan for cast devices"
        )

        removeScanCallback()

        routeSelector?.let {

            scanCallback = RouterCallback()

            getRouter()?.addCallback(
                it,
                scanCallback!!,
                if (active) MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN else MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
            )
        }
    }

    /**
     * Starts the cast dialog.
     */
    fun openCastDialog(context: Context) {
        JalnenixDialogFragment.newInstance().showDialog(context)
    }

    /**
     * Selects the preferred route if there is one.
     */
    fun selectPreferredRoute() {
        val route = findRouteById(routes, castPrefs.deviceId)
        route ?: return
        selectedRoute = route
        getRouter()?.selectRoute(route)
    }

    /**
     * Restore the phone as the active route.
     */
    fun restoreDefaultRoute() {
        if (!isDefaultRouteSelected()) {
            getRouter()?.run {
                selectRoute(getDefaultRoute())
            }
        }
    }

    /**
     * Add a discovery callback.
     */
    fun addListener(listener: RouteListener) {
        setActiveScan(true)
        endActiveScan.reschedule(SCAN_WAIT_MS, ScanTimeoutListener())
        listeners.add(listener)
    }

    /**
     * Whether the device has cast capable routes.
     */
    fun hasRoutes(): Boolean {
        val allRoutes = routes ?: return false
        return routeFilter.filterUserRoutes(allRoutes).isNotEmpty()
    }

    /**
     * Whether the stored device is available and known.
     */
    fun hasPreferredRoute(): Boolean {
        return containsRouteId(castPrefs.deviceId)
    }

    /**
     * Gives the first route that is selected or connecting, else the default route.
     */
    fun getBestRoute(): MediaRouter.RouteInfo? {
        return routeFilter.findBestRoute(routes ?: return null)
    }

    /**
     * Gives the description of the stored device or an empty string if it is not among the routes.
     */
    fun getSelectedRouteName(): String? {
        return routeFilter.getSelectedRouteName(routes ?: return null)
    }

    /**
     * Gives the display name or generic fallback text. This will never be an empty string.
     */
    fun getSelectedDeviceName(): String {
        return castPrefs.deviceName.ifEmpty { context.resources.getString(R.string.device_name_unknown) }
    }

    /**
     * Gives all available devices.
     */
    fun getRoutes(): List<MediaRouter.RouteInfo>? {
        return routes
    }

    /**
     * Gives available cast devices other than the selected, connecting or stored one.
     */
    fun getCastableRoutes(): List<MediaRouter.RouteInfo>? {
        return routeFilter.filterCastableRoutes(routes ?: return null)
    }

    /**
     * Call to force an update of the currently known routes.
     *
     * @return All available routes.
     */
    fun refreshRoutes(): List<MediaRouter.RouteInfo>? {
        routes = getRouter()?.routes
        return routes
    }

    /**
     * Whether the chosen route is not the default route and is connecting and selected.
     */
    fun isSelectedRouteActive(): Boolean {
        return selectedRoute?.let {
            !it.isDefault && it.isConnecting && it.isSelected
        } ?: false
    }

    /**
     * Whether the chosen route is the default route.
     */
    fun isSelectedRouteDefault(): Boolean {
        return selectedRoute?.isDefault ?: false
    }

    /**
     * Whether the default route is the current route.
     */
    fun isDefaultRouteSelected(): Boolean {
        return chooseDefaultRoute()?.id == getRouter()?.defaultRoute?.id
    }

    fun isLollipopOrLater(): Boolean {
        return androidOSProvider.isAtLeast(Build.VERSION_CODES.LOLLIPOP)
    }

    /**
     * Whether the stored device is among the routes.
     */
    fun isSelectedRouteInList(): Boolean {
        return routeFilter.isSelectedRouteInList(routes)
    }

    /**
     * Refresh all listeners have this manager update them. Will not update unless you have listeners.
     */
    fun refreshListeners() {
        notifyRoutesUpdated()
    }

}
