/*
 * View side of the logo screen; it receives the URI to display.
 */
package com.lanvonex.mobile.fragments

import android.net.Uri

interface LogoView {
    fun showLogo(uri: Uri)
}
