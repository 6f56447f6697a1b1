/*
 * Picks the logo URI for the attached LogoView. attach stores the view and detach clears it. In
 * debug mode loadLogo asks the settings store for a black-background logo; otherwise, or if that
 * gives null, it builds a res-scheme URI whose path is the id's decimal string (42 becomes path
 * "42").
 */
package com.lanvonex.mobile.fragments

import android.net.Uri
import com.lanvonex.core.model.LogoBackColor
import app.base.DefaultTenantConfig
import app.core.SettingsStore
import app.data.UriFactory

class LogoPresenterImpl(
    private val logoProvider: SettingsStore,
    private val uriProvider: UriFactory,
    private val variant: DefaultTenantConfig
) : LogoPresenter {

    private var view: LogoView? = null

    /**
     * Builds the URI pointing to a resource provided by the app.
     */
    private fun buildResourceUri(resourceId: Int): Uri = uriProvider.newBuilder()
        .scheme("res")
        .path(resourceId.toString())
        .build()

    override fun attach(view: LogoView) {
        this.view = view
    }

    override fun detach() {
        view = null
    }

    override fun loadLogo(resourceId: Int) {
        val uri = if (variant.isDebugMode) {
            logoProvider.getLogoUri(LogoBackColor.BLACK, SettingsStore.logoType)
        } else {
            null
        }

        // With no view attached nothing is shown, and the fallback URI is never built.
        view?.showLogo(uri ?: buildResourceUri(resourceId))
    }
}
