/*
 * Keeps a cast menu item's icon in step with cast route state. Route events from JalnenixManager
 * and show/hide calls all lead to updateIcon. updateIcon asks CastCoordinator which of three looks
 * applies (idle, connecting or connected) and has a CastIconStyle draw it. There are two styles: a
 * pulsing-alpha one used by default, and a per-state-drawable one used when the config is TV
 * compatible and the manager reports routes. Nothing is drawn until setMenuItem has accepted an
 * item. Route events only arrive between registerCastListener and unregisterCastListener.
 */
package app.cast2

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.android.coremodule.util.PlayServicesChecker
import androidx.mediarouter.media.MediaRouter.RouteInfo
import mg.telma.tvplay.R

class CastMenuItemController(
         private val castConfig: CastConfig,
         private val castCoordinator: CastCoordinator,
         private val jalnenixManager: JalnenixManager,
         private val resources: Resources,
         private val googlePlayServiceProvider: PlayServicesChecker) :
        JalnenixManager.RouteListener {

    companion object
    private val connectingIcon = ConnectingIcon()
    private val connectedIcon = ConnectedIcon()

    private var menuItem: MenuItem? = null
    private var hidden = false

    private fun updateIcon() {
        if (menuItem == null) return

        // A started session (selected route active) takes priority and shows the connecting look.
        // Otherwise, a non-default route or a paused cast player shows the connected look, and
        // anything else shows idle.
        selectIconState().let { iconState ->
            when {
                castCoordinator.isCastSessionStarted() -> iconState.showConnecting()
                castCoordinator.isCastingOrConnecting() -> iconState.showConnected()
                else -> iconState.showIdle()
            }
        }

        // Visibility is set after drawing, so a hidden item still has its icon updated and shows
        // the current state as soon as showIcon runs.
        menuItem?.isVisible = !hidden
    }

    fun selectIconState(): CastIconStyle {
        return when {
            // The style is chosen anew on every call: ConnectedIcon only when the config is TV
            // compatible and routes exist, ConnectingIcon otherwise.
            castConfig.tvCompatible && jalnenixManager.hasRoutes() -> connectedIcon
            else -> connectingIcon
        }
    }

    override fun onRoutesUpdated(routes: List<RouteInfo>?) {
        updateIcon()
    }

    override fun onRoutesChanged(routes: List<RouteInfo>?) {
        updateIcon()
    }

    fun showIcon() {
        hidden = false
        updateIcon()
    }

    fun hideIcon() {
        hidden = true
        updateIcon()
    }

    fun registerCastListener() {
        jalnenixManager.addListener(this)
    }

    fun unregisterCastListener() {
        jalnenixManager.removeListener(this)
    }

    fun setMenuItem(newMenuItem: MenuItem) {
        // The item is ignored when casting is disabled, the same item is passed again (compared
        // with equals), or Play services are unavailable. Otherwise the current style's timer and
        // animation are reset before the new item is drawn.
        if (castConfig.castEnabled &&
                (this.menuItem != newMenuItem) &&
                googlePlayServiceProvider.isAvailable()) {
            selectIconState().reset()
            this.menuItem = newMenuItem
            updateIcon()
        }
    }

    data class CastIconState(
            @DrawableRes val iconResId: Int,
            @ColorRes val iconColorResId: Int)

    /**
     * Groups the drawable and colour used for each of the three looks.
     */
    open class CastIconStates(
            val idleState: CastIconState,
            val connectingState: CastIconState,
            val connectedState: CastIconState)

    /**
     * All three states use the same drawable; only the connected state differs, and only by
     * colour.
     */
    object AnimatedIconStates : CastIconStates(
            CastIconState(R.drawable.ic_cast, R.color.cast_icon),
            CastIconState(R.drawable.ic_cast, R.color.cast_icon),
            CastIconState(R.drawable.ic_cast, R.color.cast_icon_connected))

    /**
     * Each state has its own drawable, all in the same colour.
     */
    object StaticIconStates : CastIconStates(
            CastIconState(R.drawable.ic_cast_idle, R.color.cast_icon),
            CastIconState(R.drawable.ic_cast_connecting, R.color.cast_icon),
            CastIconState(R.drawable.ic_cast_connected, R.color.cast_icon))

    interface IconAnimation {
        fun start()
        fun stop()
    }

    /**
     * An inner class, so styles can reach the controller's menuItem and resources. Each style owns
     * a DelayedRunner. While its timer is pending, showConnected and showConnecting return early,
     * so repeated route events do not restart the connecting look. Only showIdle and reset cancel
     * the timer.
     */
    abstract inner class CastIconStyle(val states: CastIconStates) {

        private val delayedHandler = DelayedRunner()

        /**
         * Called afresh for every start or stop. The implementations act on shared state (the
         * style's animator or the item's current drawable), so stopping through a new instance
         * stops what an earlier one started.
         */
        abstract fun createIcon(): IconAnimation

        open fun reset() {
            delayedHandler.cancel()
            createIcon().stop()
        }

        fun showConnected() {
            // A pending connecting timer blocks this, so the connecting look holds until the timer
            // runs out or showIdle cancels it.
            if (delayedHandler.isPending()) return

            createIcon().stop()
            menuItem?.let { CastIconTinter.applyCastIcon(it, resources, this.states.connectedState) }
        }

        fun showConnecting() {
            if (delayedHandler.isPending()) return

            menuItem?.let { CastIconTinter.applyCastIcon(it, resources, this.states.connectingState) }
            createIcon().start()
            // After 3000 ms, switch to the connected look if the coordinator then reports casting
            // or connecting.
            delayedHandler.reschedule(3_000) {
                resetIfConnecting(this)
            }
        }

        fun showIdle() {
            // Cancelling the pending timer first means idle takes effect at once, even during the
            // connecting period.
            delayedHandler.cancel()
            createIcon().stop()
            menuItem?.let { CastIconTinter.applyCastIcon(it, resources, this.states.idleState) }
        }

        private fun resetIfConnecting(controller: CastIconStyle) {
            if (castCoordinator.isCastingOrConnecting()) {
                controller.showConnected()
            }
        }

    }

    inner class ConnectingIcon : CastIconStyle(AnimatedIconStates) {

        private val animator = ValueAnimator()

        init {
            // Alpha runs from 255 down to 100 and back, each direction taking 400 ms, repeating
            // until cancelled.
            animator.setIntValues(255, 100)
            animator.duration = 400
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
        }

        override fun createIcon() = object : IconAnimation {

            override fun start() {
                // Clearing old listeners stops repeated starts from stacking several alpha updates
                // per frame.
                animator.removeAllUpdateListeners()
                animator.addUpdateListener {
                    (menuItem?.icon)?.alpha = it.animatedValue as Int
                }
                animator.start()
            }

            override fun stop() {
                animator.cancel()
            }
        }
    }

    inner class ConnectedIcon : CastIconStyle(StaticIconStates) {

        override fun createIcon() = ConnectedIconAnimation()

        /**
         * Acts only when the item's current drawable is an AnimationDrawable; for any other
         * drawable, start and stop do nothing.
         */
        inner class ConnectedIconAnimation : IconAnimation {
            override fun start() {
                (menuItem?.icon as? AnimationDrawable)?.start()
            }

            override fun stop() {
                (menuItem?.icon as? AnimationDrawable)?.stop()
            }
        }
    }
}
