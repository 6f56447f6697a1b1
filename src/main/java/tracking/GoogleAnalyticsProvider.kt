package tracking

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import javax.inject.Inject
import javax.inject.Singleton

/** Access to the app's Google Analytics instance and fresh hit builders for its trackers. */
@Singleton
class GoogleAnalyticsProvider @Inject constructor(context: Context) {

    val googleAnalytics: GoogleAnalytics = GoogleAnalytics.getInstance(context.applicationContext)

    /** A new builder for one event hit. */
    val eventBuilder: EventBuilder
        get() = EventBuilder()

    /** A new builder for one screen view hit. */
    val screenViewBuilder: ScreenViewBuilder
        get() = ScreenViewBuilder()
}
