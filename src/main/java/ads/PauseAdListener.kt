/*
 * Callback contract for the moment a pause ad view is shown, with a chained builder that collects
 * a Context, an HTTP client, a tracker and an id provider before build().
 */
package ads

import android.content.Context
import app.data.AdIdProvider
import com.lanvonex.core.view.PauseAdView
import okhttp3.OkHttpClient
import tracking.ZTracker

interface PauseAdListener {
    fun onPauseAdShown(pauseAdView: PauseAdView)

    /**
     * Builder for PauseAdListeners
     */
    interface Builder {
        // Each setter returns the builder so calls can be chained; build() comes last.
        fun context(context: Context): Builder

        fun okHttpClient(okHttpClient: OkHttpClient): Builder

        fun build(): PauseAdListener

        fun clientConfig(clientConfig: ZTracker): Builder

        fun eventBus(eventBus: AdIdProvider): PauseAdListener.Builder
    }


}
