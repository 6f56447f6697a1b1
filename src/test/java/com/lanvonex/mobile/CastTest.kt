package com.lanvonex.mobile

import android.view.View
import android.widget.ExpandableListView
import androidx.fragment.app.DialogFragment
import app.jalnenix.ui.JalnenixDialogFragment
import castdevice.CastDeviceStandIn
import castdevice.CastFrameworkShadows
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.lanvonex.mobile.fragments.MobilePlayerFragment
import com.lanvonex.mobile.views.castcontroller.CastControllerView
import com.lanvonex.mobile.views.fullcastcontroller.FullCastControllerFragment
import googlesignin.GoogleSignInShadows
import mg.telma.tvplay.R
import onboarding.OnboardingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Casting to a device (job 18): the cast button, the introduction, a session with the stand-in device and its controllers. */
@Config(shadows = [GoogleSignInShadows.PlayServices::class, CastFrameworkShadows.Context_::class, CastFrameworkShadows.SessionManager_::class])
class CastTest : AppTest() {
    @Test
    fun aChannelPlayingIsCastToTheDeviceAndComesBackToThePhoneWhenTheSessionEnds() {
        playChannel("TVM HD")

        // the cast button shows, and the introduction the first time a device is found
        assertTrue(castButton()!!.isShown)
        idleUntil { dialog<OnboardingDialog>()?.dialog?.isShowing == true }
        screenshot(dialog<OnboardingDialog>()!!.dialog!!.window!!.decorView, "cast-introduction")
        dialog<OnboardingDialog>()!!.dismiss()

        connect()
        val load = CastDeviceStandIn.loads().single()
        assertEquals("LIVE-tvm", load.media().contentId)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, load.media().streamType)
        assertEquals("Journal", load.title())
        assertEquals("""{"watchInfo":{"cid":"tvm","streamType":"LIVE"},"version":1}""", load.media().customData.toString())
        assertTrue(player()!!.lanvonexPlayerControl.isPlaying.not())
        idleUntil { CastDeviceStandIn.playerState() == MediaStatus.PLAYER_STATE_PLAYING && texts(miniController()).contains("Journal") }
        screenshot(main, "cast-mini-controller")

        // the full controller shows the program on the device; a live channel's pause stops it
        main.findViewById<View>(R.id.castControllerContainer).performClick()
        idleUntil { texts(fullController()).contains("Journal") && fullController()!!.findViewById<View>(R.id.playerControlsButtonPlayPause).isShown }
        screenshot(fullController()!!, "cast-full-controller")
        fullController()!!.findViewById<View>(R.id.playerControlsButtonPlayPause).performClick()
        idleUntil { CastDeviceStandIn.playerState() == MediaStatus.PLAYER_STATE_IDLE }
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, CastDeviceStandIn.playerState())

        // the session ends from the device list ("this device"): the phone plays the channel again
        dialog<FullCastControllerFragment>()!!.dismiss()
        castButton()!!.performClick()
        idleUntil { deviceList() != null }
        deviceList()!!.findViewById<View>(R.id.jalnenix_default_device_container).performClick()
        idleUntil { !CastDeviceStandIn.isConnected() && player()!!.lanvonexPlayerControl.isPlaying }
        assertTrue(player()!!.lanvonexPlayerControl.isPlaying)
        assertEquals(View.GONE, miniController().visibility)
    }

    /** Opens the device list from the cast button and connects to the stand-in device. */
    private fun connect() {
        castButton()!!.performClick()
        idleUntil { texts(deviceList()).contains(CastDeviceStandIn.DEVICE_NAME) }
        clickableShowing(deviceList(), CastDeviceStandIn.DEVICE_NAME)!!.performClick()
        idleUntil { CastDeviceStandIn.loads().isNotEmpty() && miniController().isShown }
    }

    private fun deviceList() = dialog<JalnenixDialogFragment>()?.dialog?.window?.decorView

    private fun fullController() = dialog<FullCastControllerFragment>()?.dialog?.window?.decorView

    private fun playChannel(channel: String) {
        logInToMainScreen()
        awaitBackgroundWork()
        openFromDrawer(R.id.nav_channels)
        idleUntil { texts(channelList()).contains(channel) }
        val list = channelList()!!
        val row = (0 until list.childCount).first { texts(list.getChildAt(it)).contains(channel) }
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, list.getItemIdAtPosition(row))
        idleUntil { player()?.lanvonexPlayerControl?.isPlaying == true }
    }

    private fun castButton(): View? = main.findViewById(R.id.cast)

    private fun miniController() = main.findViewById<CastControllerView>(R.id.fragment_vp_cast_control)

    private inline fun <reified T : DialogFragment> dialog(): T? = main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun channelList() = findView(main.window.decorView) { it.id == R.id.channel_list } as ExpandableListView?

    private fun player() = main.supportFragmentManager.findFragmentByTag("player") as MobilePlayerFragment?
}
