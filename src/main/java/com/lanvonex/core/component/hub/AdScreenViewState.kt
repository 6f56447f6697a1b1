package com.lanvonex.core.component.hub

import android.content.res.Configuration

data class AdScreenViewState(
     /*Defined in android.content.res.Configuration#ORIENTATION_UNDEFINED while screen has not been initialised*/
     val screenOrientation: Int = Configuration.ORIENTATION_UNDEFINED,
     val hasMinimumTabletAdSize: Boolean = false
 ) {

    /** Whether the screen is wide enough for the first position (billboard) ad: landscape or a tablet wide enough. */
    val isAvailable: Boolean
        get() = screenOrientation == Configuration.ORIENTATION_LANDSCAPE || hasMinimumTabletAdSize
}
