/*
 * Hosts one detail overlay fragment chosen from the launching intent's extras and hands a result
 * back to its caller. The companion builders put in either an AVOD video, a VOD movie, or a
 * channel id plus a program id. onCreate restores the saved fragment or builds one from those
 * extras, and it finishes at once when neither gives a fragment. Fragment callbacks then either
 * stack another detail fragment or set a result code with an "EXTRA_RESULT" extra and finish
 * through the shared-element exit transition.
 */
package com.lanvonex.mobile.components.detail

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.detail.DetailActivityResult
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.AbstractMobileApplication
import com.lanvonex.mobile.components.hub.vod.movie.details.MovieDetailsFragment
import com.lanvonex.mobile.fragments.OverlayFragment
import app.data.NetworkState
import app.di.ApplicationComponent
import javax.inject.Inject
import logging.Logger
import mg.telma.tvplay.R

/**
 * Receives the callbacks declared by the listener and view interfaces it implements, so hosted
 * fragments can report back through the activity.
 */
class DetailsActivity : AbstractMobileApplication(), DetailsActivityView, OverlayFragment.OverlayCloseListener, MovieDetailsFragment.WatchIntentListener {

    companion object {
        private val TAG = DetailsActivity::class.java.simpleName

        /**
         * Each builder writes under the same key that onCreate reads, so a key renamed on one side
         * only makes onCreate finish the activity.
         */
        @JvmStatic
        fun intentForAvod(context: Context, avodVideo: AvodVideo): Intent {
            return Intent(context, DetailsActivity::class.java).apply {
                putExtra("bundle_args_avod", avodVideo)
            }
        }

        @JvmStatic
        fun intentForMovie(context: Context, vodMovie: VodMovie): Intent {
            return Intent(context, DetailsActivity::class.java).apply {
                putExtra("bundle_args_vod_movie", vodMovie)
            }
        }

        /**
         * Both extras are needed. onCreate takes the channel path only for a non-blank id and a
         * program id above zero, so intentForChannel(ctx, "abc", 0) falls through to the
         * parcelable checks and, with none present, finishes.
         */
        @JvmStatic
        fun intentForChannel(context: Context, channelCid: String, programId: Long): Intent {
            return Intent(context, DetailsActivity::class.java).apply {
                putExtra("bundle_args_channel_id", channelCid)
                putExtra("bundle_args_program_id", programId)
            }
        }
    }

    /**
     * The fragment currently shown. It is set from saved state, from the intent, or by
     * showDetailFragment.
     */
    private var overlayFragment: OverlayFragment? = null

    @Inject
    lateinit var detailsFragmentFactory: DetailFragmentFactory
    @Inject
    lateinit var networkState: NetworkState
    @Inject
    lateinit var sdkVersion: SdkVersion

    override fun injectComponent(activityComponent: ApplicationComponent) {
        activityComponent.injectDetailsActivity(this)
    }

    override fun launchWatchIntent(watchIntentParams: WatchIntentParams) {
        val data = Intent()
        // Wraps the watch parameters in a WatchIntended result, so the caller starts playback, not
        // this screen. The result code sets it apart from the series and shop results.
        data.putExtra("EXTRA_RESULT", DetailActivityResult.WatchIntended(watchIntentParams))
        setResult(97, data)
        supportFinishAfterTransition()
    }

    /**
     * A plain close sends RESULT_OK with no data, so the caller gets no DetailActivityResult.
     */
    override fun onClose() {
        setResult(RESULT_OK)
        supportFinishAfterTransition()
    }

    @Optional
    @OnClick
    internal fun goBack() {
        // Goes through the back stack, so fragments stacked by showDetailFragment pop before the
        // activity closes.
        onBackPressed()
    }

    override fun onRecordingRequested(seriesId: Int, cid: String, isDoubleClickExperienceEnabled: Boolean, trackingReferenceLabel: Tracking.TrackingObject) {
        val data = Intent()
        // Hands the series id, channel id and tracking label back as GoToSeries, so the caller can
        // navigate there.
        data.putExtra("EXTRA_RESULT", DetailActivityResult.GoToSeries(cid, seriesId, trackingReferenceLabel))
        setResult(96, data)
        supportFinishAfterTransition()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)

        // Binding must follow setContentView so that ButterKnife finds the inflated views.
        ButterKnife.bind(this)

        // After recreation, the fragment stored by onSaveInstanceState is taken back instead of
        // building a new one.
        if (savedInstanceState != null) {
            overlayFragment = supportFragmentManager.getFragment(savedInstanceState, "DETAIL_FRAGMENT_TAG") as OverlayFragment?
        }

        if (overlayFragment == null) {
            // Missing extras give "" and 0L, and both fail the channel check below.
            val channelId = intent.extras?.getString("bundle_args_channel_id") ?: ""
            val programId = intent.extras?.getLong("bundle_args_program_id") ?: 0L
            overlayFragment = if (channelId.isNotBlank() && programId > 0) {
                detailsFragmentFactory.createChannelFragment(channelId, programId, 1) as OverlayFragment?
            } else {
                // Each branch reads its parcelable once to pick the branch and once to build the
                // fragment. The run blocks log and yield null if the second read is null.
                when {
                    intent.extras?.getParcelable<AvodVideo>("bundle_args_avod") != null -> {
                        intent.extras?.getParcelable<AvodVideo>("bundle_args_avod")?.let { avodVideo ->
                            detailsFragmentFactory.createAvodFragment(avodVideo, 1) as OverlayFragment
                        } ?: run {
                            Logger.logDebug(TAG, "Parcelable ARGS_AVOD_VIDEO is null")
                            null
                        }
                    }
                    intent.extras?.getParcelable<VodMovie>("bundle_args_vod_movie") != null -> {
                        intent.extras?.getParcelable<VodMovie>("bundle_args_vod_movie")?.let { vodMovie ->
                            MovieDetailsFragment.newInstance(vodMovie)
                        } ?: run {
                            Logger.logDebug(TAG, "Parcelable ARGS_VOD_MOVIE is null")
                            null
                        }
                    }
                    else -> null
                }
            }
        }

        // A local copy lets the null check smart-cast the mutable property.
        val fragment = overlayFragment
        // With no saved fragment and no usable extras, the activity closes without setting a
        // result, so the caller sees the default cancelled result.
        if (fragment == null) {
            finish()
            return
        }

        // Not added to the back stack, so back from this first fragment leaves the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.details_container, fragment, "DETAIL_FRAGMENT_TAG")
            .commit()
    }

    /**
     * Stores the container's fragment under the key onCreate looks for. The safe cast skips saving
     * when the container is empty or holds another type.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (supportFragmentManager.findFragmentById(R.id.details_container) as? OverlayFragment)?.let { supportFragmentManager.putFragment(outState, "DETAIL_FRAGMENT_TAG", it) }
    }

    /**
     * Opens another AVOD detail on top, and back returns to the previous one.
     */
    override fun trackAvod(avodVideo: AvodVideo, trackingObject: Tracking.TrackingObject) {
        showDetailFragment(detailsFragmentFactory.createAvodFragment(avodVideo, 1) as OverlayFragment)
    }

    override fun trackBroadcast(programId: Long, channelCid: String, trackingObject: Tracking.TrackingObject) {
        showDetailFragment(detailsFragmentFactory.createChannelFragment(channelCid, programId, 1) as OverlayFragment)
    }

    /**
     * Also points overlayFragment at the new fragment, so the field matches what is shown.
     */
    private fun showDetailFragment(fragment: OverlayFragment) {
        overlayFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.details_container, fragment, "DETAIL_FRAGMENT_TAG")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Finishes with a GoToShop result under its own result code.
     */
    override fun refresh() {
        val data = Intent()
        data.putExtra("EXTRA_RESULT", DetailActivityResult.GoToShop)
        setResult(98, data)
        supportFinishAfterTransition()
    }
}
