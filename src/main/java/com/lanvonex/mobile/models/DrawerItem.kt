package com.lanvonex.mobile.models

import android.view.View
import mg.telma.tvplay.R

/**
 * Entries of the navigation drawer, each with the id of its menu item.
 */
enum class DrawerItem(@JvmField val id: Int) {
    NONE(View.NO_ID),
    HIGHLIGHTS(R.id.nav_highlights),
    CHANNELS(R.id.nav_channels),
    LIVE_PREVIEW(R.id.nav_live_preview),
    GUIDE(R.id.nav_guide),
    HUBTYPE_RECORDINGS(R.id.nav_hubtype_recordings),
    RECORDINGS(R.id.nav_recordings),
    RECORDINGS_UPSELL(R.id.nav_recordings_upsell),
    VOD(R.id.nav_vod),
    SHOP(R.id.nav_shop),
    SETTINGS(R.id.nav_settings);

    companion object {
        /** The entry of the menu item [id], or [NONE] when no entry has it. */
        @JvmStatic
        fun find(id: Int): DrawerItem = entries.firstOrNull { it.id == id } ?: NONE
    }
}
