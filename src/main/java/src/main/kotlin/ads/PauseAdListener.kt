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
        fun setContext(context: Context): Builder

        fun setOkHttpClient(okHttpClient: OkHttpClient): Builder

        fun build(): PauseAdListener

        fun setZTracker(zTracker: ZTracker): Builder

        fun setAdIdProvider(adIdProvider: AdIdProvider): PauseAdListener.Builder
    }


}
