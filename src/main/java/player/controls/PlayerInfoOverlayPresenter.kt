/*
 * Fills an overlay view with player information. Stream format changes set the top-left text.
 * Player state callbacks set the top-right text, which combines a fixed player description, a
 * state label and the DRM levels. A preference stream toggles overlay visibility. Every update
 * goes through the nullable view, so nothing appears until attachView. Callbacks that arrive while
 * detached do nothing. detachView drops the view and disposes the visibility subscription.
 * bindToPlayerControl registers this presenter as a listener on a Player2, independently of
 * attaching a view.
 */
package player.controls

import com.google.android.exoplayer2.Format
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.StreamFormatListener
import com.lanvonex.core.system.drm.LocalDrmCapabilitiesProvider
import app.base.AppPreferences
import app.data.AppVersionProvider
import app.data.LocaleProvider
import app.rx2.SchedulerProvider
import io.reactivex.disposables.Disposable
import playback2.PlayerStateListener
import player.api.Player2
import java.util.Locale

class PlayerInfoOverlayPresenter(
    private val appPrefs: AppPreferences,
    localeProvider: LocaleProvider,
    exoPlayerVersionProvider: AppVersionProvider,
    private val drmCapabilitiesProvider: LocalDrmCapabilitiesProvider,
) : PlayerStateListener, StreamFormatListener {

    /**
     * Null while detached. Every setter call below is then skipped.
     */
    private var view: PlayerInfoOverlayView? = null
    /**
     * Disposed both before re-subscribing and on detach.
     */
    private var infoViewsSubscription: Disposable? = null

    /**
     * Built once at construction, so a renderer change made later is not reflected in the
     * top-right text.
     */
    private val playerDescription = buildString {
        append(exoPlayerVersionProvider.versionName)
        append("-")
        append(appPrefs.renderer.name.uppercase(localeProvider.locale))
    }

    fun attachView(view: PlayerInfoOverlayView) {
        this.view = view
        subscribeInfoViews()
    }

    fun detachView() {
        view = null
        infoViewsSubscription?.dispose()
    }

    fun clearTopLeftText() {
        view?.setTopLeftText("")
    }

    fun bindToPlayerControl(playerControl: Player2) {
        playerControl.addListener(this)
    }

    /**
     * Values below one million give whole kbps, and larger values give mbps rounded to one
     * decimal. For example, 750000 gives "750 kbps", 999999 rounds to "1000 kbps", and 2345678
     * becomes round(23.45678)=23, then "2.3 mbps".
     */
    private fun formatBitrate(bitrate: Int): String {
        return if (bitrate.toFloat() < 1e6f) {
            val kbps = Math.round(bitrate / 1e3f)
            String.format(Locale.getDefault(), "%d kbps", kbps)
        } else {
            val mbps = Math.round(bitrate / 1e5f) / 10.0 // 0.1 precision
            String.format(Locale.getDefault(), "%.1f mbps", mbps)
        }
    }

    private fun subscribeInfoViews() {
        // Disposing first keeps a repeated attachView from leaving two live subscriptions.
        infoViewsSubscription?.dispose()
        infoViewsSubscription = appPrefs.observeInfoViews()
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribe { isVisible -> isVisible?.let { view?.setInfoViewsVisible(it) } }
    }

    /**
     * Puts the format id, formatted bitrate and height on one line, with the stream type name on
     * the next.
     */
    override fun onStreamFormatChanged(streamType: StreamType, format: Format) {
        val text = "id: ${format.id}, " + "bitrate: ${formatBitrate(format.bitrate)}, " + "v-resolution: ${format.height}"
        view?.setTopLeftText("$text\n${streamType.name}")
    }

    override fun onStart3() {
        updateTopRightText("playing")
    }

    override fun onProgress(elapsedTime: Int) {
        updateTopRightText("idle ($elapsedTime)")
    }

    override fun onResume2() {
        updateTopRightText("stopped")
    }

    override fun onPause2() {
        updateTopRightText("buffering")
    }

    override fun onStop2() {
        updateTopRightText("preparing")
    }

    override fun onBufferingStart() {
        updateTopRightText("paused")
    }

    override fun onBufferingEnd() {
        updateTopRightText("failed")
    }

    override fun onError() {
        updateTopRightText("finished")
    }

    /**
     * DRM capabilities are queried twice per update, once for each level line.
     */
    private fun updateTopRightText(state: String) {
        val text = "$playerDescription\n$state" +
                "\nHDCP-Level: ${drmCapabilitiesProvider.getDrmCapabilities().hdcpLevel}" +
                "\nWidevine Security: ${drmCapabilitiesProvider.getDrmCapabilities().widevineSecurityLevel}"
        view?.setTopRightText(text)
    }

    fun setBitrateSteps(bitrateSteps: List<Float>) {}

    /**
     * Contract the attached view implements. All texts and the visibility flag are pushed to it
     * from this presenter.
     */
    interface PlayerInfoOverlayView {
        fun setTopRightText(text: CharSequence)
        fun setTopLeftText(text: CharSequence)
        fun setInfoViewsVisible(showInfoViews: Boolean)
    }
}
