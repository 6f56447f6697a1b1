package com.lanvonex.mobile

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import com.google.android.material.navigation.NavigationView
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.service.ZapiService
import com.lanvonex.mobile.components.detail.DetailsActivity
import com.lanvonex.mobile.components.login.OnboardingActivity
import com.lanvonex.mobile.fragments.MobilePlayerFragment
import mg.telma.tvplay.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import ccs.CcsStandIn
import zapi.ZapiStandIn
import java.io.File
import java.time.Duration

/**
 * The app as Android starts it: the manifest's Application, then the launcher activity, against the zapi stand-in
 * and the in-app messaging host's.
 * Each job's test class drives it from there; each screen it reaches is written as a PNG to the folder
 * -Dscreenshots.dir names (target/screenshots by default).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    protected val standIn: ZapiStandIn = ZapiStandIn.start()
    protected val messaging: CcsStandIn = CcsStandIn.start()
    protected val app get() = RuntimeEnvironment.getApplication() as MobileApp
    protected lateinit var main: MobileActivity

    @Before
    fun resetBackend() {
        standIn.state().reset()
        // the app runs in its default process, named after its package as on a device, so WorkManager runs its work here
        app.applicationInfo.processName = app.packageName
        // the device is on a working Wi-Fi network
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivity.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork, capabilities)
        // the device's AAC decoder: each frame it is given comes out as 1024 stereo 16-bit samples
        val aac = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(AAC_DECODER)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()).build())
        ShadowMediaCodec.addDecoder(AAC_DECODER, ShadowMediaCodec.CodecConfig(1024, 4096) { input, output ->
            input.position(input.limit())
            output.put(ByteArray(4096))
        })
        messaging.state().reset()
        // the process's media router, there from its start: what a closed app still runs on the main looper finds this one
        androidx.mediarouter.media.MediaRouter.getInstance(app)
        if (System.getProperty("app.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Lets the last click's queued work run (ButterKnife's click debouncing is static and re-enabled from the main
     * looper), then closes the activities the test started, as the user leaving the app does, so that nothing of
     * theirs answers into the next test.
     */
    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // what the closing app still sends (a message dialog closed with its activity reports it dismissed) lands
        // before the next test resets the stand-ins
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        // WorkManager keeps its instance and the constraint trackers bound to the app in static fields, which outlive
        // the test's app: the next app starts its own, as each start of the app's process does
        WorkManager.getInstance(app).cancelAllWork()
        for ((type, instance) in listOf(WorkManagerImpl::class.java to "sDefaultInstance",
                WorkManagerImpl::class.java to "sDelegatedInstance", Trackers::class.java to "sInstance")) {
            type.getDeclaredField(instance).apply { isAccessible = true }.set(null, null)
        }
        // so does the media router (bound to the framework's router, which Robolectric renews for each test)
        androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
    }

    /** Takes a started activity through pause and stop, as the user leaving it for another app does. */
    protected fun leave(activity: Activity) {
        started.first { it.get() === activity }.pause().stop()
    }

    /** Starts and resumes a left activity again, as the user coming back to the app does. */
    protected fun comeBack(activity: Activity) {
        started.first { it.get() === activity }.restart().resume()
    }

    /** Starts an activity as Android does (created, started, resumed and shown). */
    protected fun <T : Activity> launch(activity: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activity, intent).also { started += it }.setup().get()

    /** Android creates the manifest's content providers as the app's process starts (the Facebook SDK's initializes it); Robolectric does not. */
    @Before
    fun createContentProviders() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** Opens the launcher activity for a user without a session and follows it to the login screen. */
    protected fun startAsNewUser(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        main = launch(MobileActivity::class.java, launch)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val onboardingIntent = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component?.className)
        val onboarding = launch(OnboardingActivity::class.java, onboardingIntent)
        idleUntil { onboarding.findViewById<View>(R.id.login_email) != null }
        return onboarding
    }

    /** Logs the new user in with the stand-in's account and waits for the main activity's screen. */
    protected fun logInToMainScreen() {
        submit(startAsNewUser(), "demo@tvplay.mg", "tvplay-demo")
        idleUntil { mainScreen(main)?.isResumed == true }
    }

    protected fun mainScreen(activity: MobileActivity = main) = activity.supportFragmentManager.findFragmentByTag("main_screen")

    /** Opens a drawer entry and waits until its screen is resumed. */
    protected fun openFromDrawer(item: Int) {
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        idleUntil { mainScreen()?.isResumed == true }
    }

    protected fun submit(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.login_email).setText(email)
        login.findViewById<EditText>(R.id.login_password).setText(password)
        login.findViewById<View>(R.id.login_button).performClick()
    }

    /** Waits until the work the app scheduled (the channel and guide updates of the login, ...) has run. */
    protected fun awaitBackgroundWork() = idleUntil {
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.Builder.fromStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING)).build())
            .get().isEmpty()
    }

    /** The service intent a screen started for ZapiService, if any; Robolectric does not run started services. */
    protected fun startedZapiService() =
        generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == ZapiService::class.java.name }

    /** Runs the started ZapiService as Android does, on its own worker thread, and answers the intent it ran. */
    protected fun runStartedZapiService(): Intent = startedZapiService()!!.also {
        Robolectric.buildService(ZapiService::class.java, it).create().startCommand(0, 1)
    }

    /** The details the activity started, once started (the intents started before them are passed over). */
    protected fun startedDetails(activity: Activity): Intent {
        var started: Intent? = null
        idleUntil {
            while (started?.component?.className != DetailsActivity::class.java.name) {
                started = shadowOf(activity).nextStartedActivityForResult?.intent ?: return@idleUntil false
            }
            true
        }
        assertEquals(DetailsActivity::class.java.name, started?.component?.className)
        return started!!
    }

    /** The program's details opened for its channel, once complete. */
    protected fun details(cid: String, programId: Long): Activity =
        launch(DetailsActivity::class.java, DetailsActivity.intentForChannel(main, cid, programId)).also(::awaitRecordButton)

    /** The program's details are complete once its recording state shows: the record button has the state's icon. */
    protected fun awaitRecordButton(details: Activity) = idleUntil {
        details.findViewById<View>(R.id.recordLayout)?.isShown == true && details.findViewById<TextView>(R.id.recordButton).text.isNotEmpty()
    }

    /** The player the main screen hosts, once a watch intent has opened it. */
    protected fun player() = main.supportFragmentManager.findFragmentByTag("player") as MobilePlayerFragment?

    /** What the main screen's player plays, once it plays something else than [before]. */
    protected fun playing(before: BasePlayable? = null): BasePlayable {
        idleUntil { player()?.watchManager?.playable.let { it != null && it !== before } }
        return player()!!.watchManager.playable!!
    }

    /** The channel list of the page shown (all channels or the favourites). */
    protected fun channelList() = findView(main.window.decorView) { it.id == R.id.channel_list } as ExpandableListView?

    /** Runs the main looper, letting the stand-in's answers come in, until [done] or for at most ten seconds. */
    protected fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            // the device's clock moves on with the test's, so that delayed work (timers, the player's loop) runs too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    protected fun screenshot(activity: Activity, name: String) = screenshot(activity.window.decorView, name)

    /** Writes a window's views as a PNG: an activity's, or a dialog's, which has a window of its own. */
    protected fun screenshot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshots.dir", "target/screenshots")).apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val AAC_DECODER = "device.aac.decoder"
    }
}
