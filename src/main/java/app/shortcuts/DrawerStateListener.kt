/*
 * Turns drawer slide offsets into two callbacks, fully opened and fully closed; the framework's
 * own opened and closed callbacks are sealed as no-ops. State changes pile up in a list that is
 * emptied only when the drawer reaches offset 0.
 */
package app.shortcuts

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

abstract class DrawerStateListener : DrawerLayout.DrawerListener {

    /**
     * Holds every state reported since the last full close.
     */
    private val pendingStates = ArrayList<Int>(2)

    /**
     * A subclass that overrides this without calling super stops the recording.
     */
    override fun onDrawerStateChanged(newState: Int) {
        pendingStates.add(newState)
    }

    final override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Exact float match: only offsets of exactly 1f or 0f fire; 0.5f or 0.999f does nothing.
        when (slideOffset) {
            1f -> onDrawerFullyOpened()
            0f -> {
                pendingStates.clear()
                onDrawerFullyClosed()
            }
        }
    }

    /**
     * Sealed so subclasses rely only on the offset-based hooks.
     */
    final override fun onDrawerOpened(drawerView: View) { /* no-op */
    }

    final override fun onDrawerClosed(drawerView: View) { /* no-op */
    }

    abstract fun onDrawerFullyOpened()

    abstract fun onDrawerFullyClosed()
}
