/*
 * Wraps MediaRouter.getInstance so callers obtain the router for the held context on demand.
 */
package app.cast2

import android.content.Context
import androidx.mediarouter.media.MediaRouter

class MediaRouterFactory(
    private val context: Context
) {

    fun getMediaRouter(): MediaRouter = MediaRouter.getInstance(context)
}
