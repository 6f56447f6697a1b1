/*
 * Shows a pause ad image in a ConstraintLayout and leaves ad requests and cancellation to an
 * injected PauseAdPresenter. Construction inflates the layout, injects dependencies, attaches the
 * view to the presenter and makes a tap on the container dismiss the ad. Callers ask for an ad
 * through showPauseAd, and the view callbacks then set the image URL and signal readiness, which
 * reaches the listener as onAdFinished.
 */
package com.lanvonex.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.dagger.ComponentProvider
import com.lanvonex.android.coremodule.util.bindView
import com.lanvonex.core.views.PauseAd
import com.lanvonex.core.views.detail.PauseAdPresenter
import injection.PauseAdViewComponent
import mg.telma.tvplay.R
import javax.inject.Inject

class PauseAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PauseAdPresenter.PauseAdView {

    @Inject
    lateinit var pauseAdPresenter: PauseAdPresenter

    var pauseAdViewListener: PauseAdListener? = null

    private val simpleDrawView: SimpleDraweeView by bindView(R.id.simpleDrawView)
    private val pauseAdsContainer: ConstraintLayout by bindView(R.id.pauseAdsContainer)

    init {
        inflate(context, R.layout.view_pause_ad, this)
        (context.applicationContext as ComponentProvider).getComponent(PauseAdViewComponent::class).inject(this)
        pauseAdPresenter.attachView(this)
        pauseAdsContainer.setOnClickListener { dismissPauseAd() }
    }

    /**
     * A tap cancels the presenter's work first, then reports a click and a dismissal, in that
     * order.
     */
    private fun dismissPauseAd() {
        pauseAdPresenter.cancel()
        pauseAdViewListener?.onAdClicked()
        pauseAdViewListener?.onAdDismissed()
    }

    fun hideAd() {
        pauseAdPresenter.detachView()
    }

    fun showPauseAd(pauseAd: PauseAd, channelId: String, streamId: Long, startTimeMs: Long, endTimeMs: Long) {
        pauseAdPresenter.requestPauseAd(pauseAd, channelId, streamId, startTimeMs, endTimeMs)
    }

    fun clearAd() {
        pauseAdPresenter.cancel()
    }

    override fun onAdReady() {
        pauseAdViewListener?.onAdFinished()
    }

    override fun setAdImageUrl(ad: String) {
        simpleDrawView.setImageURI(ad)
    }

    interface PauseAdListener {
        fun onAdFinished()
        fun onAdDismissed()
        fun onAdClicked()
    }
}
