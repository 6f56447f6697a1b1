package com.lanvonex.mobile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentCreated
import com.lanvonex.core.player.BasePlayable
import googleads.GoogleAdsShadows
import googleads.GoogleAdsStandIn
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Ads: the banners of an account that allows ads, where the screens place them, and a stream's video ads. */
@Config(shadows = [GoogleAdsShadows.Banner::class], qualifiers = "w400dp-h1200dp")
class AdsTest : AppTest() {
    @Before
    fun resetAdNetwork() = GoogleAdsStandIn.reset()

    @Test
    fun anAccountThatAllowsAdsGetsItsBannersAndItsStreamsVideoAds() {
        logInWithAds()

        // the highlights' slot below the first collection, loaded with the ad unit and targeting zapi answered
        idleUntil { banner(MEDRECT) != null && adView(main.findViewById(R.id.hubList)) != null }
        assertEquals(listOf("mobile_medrect"), styles().distinct())
        assertEquals(GoogleAdsStandIn.BannerRequest(MEDRECT, listOf("300x250"), mapOf("screen" to "highlights")), banner(MEDRECT))
        val slot = adView(main.findViewById(R.id.hubList))!!
        screenshot(main, "highlights-ad-slot")
        noFill()
        assertFalse(slot.isShown)

        // the channel list's banner comes through ZapiService, which the screen starts
        openFromDrawer(R.id.nav_channels)
        assertEquals("com.lanvonex.player.service.action.AD_BANNER", runStartedZapiService().action)
        idleUntil { banner(CHANNELS) != null }
        assertEquals(mapOf("screen" to "channels", "tags" to "tv,mg"), banner(CHANNELS)!!.targeting)
        val bannerFrame = main.findViewById<ViewGroup>(R.id.tabs_ad_layout)
        assertEquals(CHANNELS, (bannerFrame.getChildAt(0) as PublisherAdView).adUnitId)

        openFromDrawer(R.id.nav_guide)
        idleUntil { banner(GUIDE) != null }
        assertEquals(listOf("320x50", "300x50"), banner(GUIDE)!!.sizes)
        noFill()
        assertFalse(bannerFrame.isShown)
        assertEquals(listOf("mobile_medrect", "mb", "mobile_banner"), styles().distinct())

        // a movie handed to the player comes with the preroll and the pause ad zapi answered for the account
        val player = play(movie("m1"))
        assertEquals(listOf("preroll" to "https://ads.tvstream.example/vast/preroll", "pause" to "https://ads.tvstream.example/vast/pause"),
            player.streamInfo.adInfoList!!.map { it.videoAdType to it.vastUrl })
    }

    @Test
    fun anAccountThatAllowsNoAdsAsksForNone() {
        logInToMainScreen()
        openFromDrawer(R.id.nav_channels)
        openFromDrawer(R.id.nav_guide)

        assertNull(startedZapiService())
        assertEquals(emptyList<Any>(), standIn.state().adRequests())
        assertEquals(emptyList<Any>(), GoogleAdsStandIn.requests())
        assertNull(play(movie("m1")).streamInfo.adInfoList)
    }

    /** On a phone in landscape the highlights have room for the billboard; the channel list and the guide show no banner. */
    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    fun onALandscapePhoneOnlyTheHighlightsAskForAnAdTheirBillboard() {
        logInWithAds()
        idleUntil { banner(BILLBOARD) != null }
        openFromDrawer(R.id.nav_channels)
        openFromDrawer(R.id.nav_guide)

        assertNull(startedZapiService())
        assertEquals(listOf("mobile_billboard"), styles().distinct())
    }

    private fun logInWithAds() {
        submit(startAsNewUser(), "ads@tvplay.mg", "tvplay-ads")
        idleUntil { mainScreen(main)?.isResumed == true }
    }

    private fun styles() = standIn.state().adRequests().map { it.style }

    private fun banner(adUnit: String) = GoogleAdsStandIn.requests().firstOrNull { it.adUnitId == adUnit }

    private fun adView(root: View) = findView(root) { it is PublisherAdView } as PublisherAdView?

    /** The ad network's answer comes in: it has no ad for the requests made. */
    private fun noFill() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GoogleAdsStandIn.ANSWER_DELAY_MS))

    private fun movie(id: String) = VodMovieWatchIntentParams(app.component.vodService.getMovie(id).blockingGet(),
        app.component.vodService.getLanmeBex().blockingGet().vodMovies!!.getValue(id), null, null, -1L)

    /** Hands the watch intent to the main screen, as the movie's details do, and returns what its player plays. */
    private fun play(params: VodMovieWatchIntentParams): BasePlayable {
        main.openWatchIntent(params)
        idleUntil { player()?.watchManager?.playable != null }
        return player()!!.watchManager.playable!!
    }

    private companion object {
        const val MEDRECT = "/21775744923/tvplay/medrect"
        const val BILLBOARD = "/21775744923/tvplay/billboard"
        const val CHANNELS = "/21775744923/tvplay/channels_banner"
        const val GUIDE = "/21775744923/tvplay/guide_banner"
    }
}
