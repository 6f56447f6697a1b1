/*
 * Presenter contract: attach a LogoView, load a logo by resource id, detach.
 */
package com.lanvonex.mobile.fragments

interface LogoPresenter {
    fun attach(view: LogoView)
    fun loadLogo(resourceId: Int)
    fun detach()
}
