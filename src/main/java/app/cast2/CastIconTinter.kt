/*
 * Paints a menu item's icon from a CastIconState. It sets the drawable, tints it with the state's
 * colour using SRC_ATOP, and restores full opacity.
 */
package app.cast2

import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.MenuItem
import app.cast2.CastMenuItemController.CastIconState

object CastIconTinter {

    fun applyCastIcon(item: MenuItem, resources: Resources, state: CastIconState) {
        applyIconState(item, resources, state)
    }

    private fun applyIconState(item: MenuItem, resources: Resources, state: CastIconState) {
        item.setIcon(state.iconResId)
        item.icon?.setColorFilter(resources.getColor(state.iconColorResId), PorterDuff.Mode.SRC_ATOP)
        // Full opacity is needed because the connecting animation in CastMenuItemController lowers
        // the icon's alpha to as little as 100.
        item.icon?.alpha = 255
    }

}
