/*
 * Picks the image URL for an ImageView2, using the live URL over the default only while the
 * program is in progress. It pushes the URL through updateImage, which holds back a repeat of the
 * same URL until refreshInterval has passed.
 */
package app.badge

import app.core.TimeUtils
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.views.live.ProgramState

class ImagePresenter(simpleTimer: DelayedRunner) : LiveProgressPresenter<ImageView2>(simpleTimer) {
    var liveImageUrl: String? = null
    var defaultImageUrl: String? = null

    private var lastImageUpdate = 0L
    private var lastImageUrl = ""

    /** Sets the image shown while the program is not live (and while no live image is known). */
    fun setImageUrl(url: String?) {
        defaultImageUrl = url
    }

    private fun stripFragment(url: String) = url.substringBefore('#')

    private fun getImageUrl(): String? {
        return liveImageUrl ?: defaultImageUrl
    }

    private fun updateImage(url: String?) {
        // Fragments are ignored, so a.jpg#1 followed by a.jpg#2 is not sent again until the
        // interval elapses.
        if (url?.let { stripFragment(it) } != lastImageUrl || TimeUtils.difference(lastImageUpdate, currentTimeMillis) >= refreshInterval) {
            view?.setImageURI(url)
            // A null URL is recorded as an empty string.
            lastImageUrl = url?.let { stripFragment(it) } ?: ""
            lastImageUpdate = currentTimeMillis
        }
    }

    override fun onLiveStateChanged(liveState: ProgramState) {
        when (liveState) {
            ProgramState.IN_PROGRESS -> updateImage(getImageUrl())
            else -> updateImage(defaultImageUrl)
        }
    }

    override fun onUpdate() {
        updateImage(getImageUrl())
    }
}
