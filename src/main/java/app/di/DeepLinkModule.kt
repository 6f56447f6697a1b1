package app.di

import android.content.res.Resources
import deeplink.DeepLinkResolver
import mg.telma.tvplay.R

/**
 * Provides the resolver of the app's own deep links, with the scheme and host the variant
 * configures in its resources.
 */
class DeepLinkModule {

    fun provideDeepLinkResolver(resources: Resources): DeepLinkResolver =
        DeepLinkResolver(
            resources.getString(R.string.DEEP_LINK_SCHEME),
            resources.getString(R.string.DEEP_LINK_HOST)
        )
}
