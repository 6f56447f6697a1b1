package com.lanvonex.mobile.fragments

/**
 * A callback notified of a changed title.
 */
interface TitleCallback {
    /**
     * Called when the title changes.
     *
     * @param title the new title.
     */
    fun onTitleChanged(title: String)
}
