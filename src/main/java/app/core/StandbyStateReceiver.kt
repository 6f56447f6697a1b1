/*
 * Tracks standby state in a MutableStateFlow fed by activity creation, through the lifecycle
 * callbacks, and by broadcasts received on the application context. The first activity created
 * while the state is Idle parks a state in pending, which is emitted only when a launchable
 * activity is created while the state is still Idle and standby is enabled. Broadcasts overwrite
 * the state directly.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.base.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow

class StandbyStateReceiver(
    private val appPrefs: AppPreferences,
    context: Context
) : BroadcastReceiver(), Application.ActivityLifecycleCallbacks {

    sealed class StandbyState {
        object Idle : StandbyState()
        class Message(message: String) : StandbyState()
        object Unknown : StandbyState()
        object Standby : StandbyState()
        object Awake : StandbyState()
        object LaunchActivity : StandbyState()
    }

    private val stateFlow = MutableStateFlow<StandbyState>(StandbyState.Idle)
    /**
     * Holds the state worked out at activity creation until publishPending may emit it; null means
     * nothing is waiting.
     */
    private var pending: StandbyState? = null

    private val launchableActivities = listOf("TvActivity", "LoginActivity", "MobileActivity")

    // Reads the stored message, clears it and returns its shortened text.
    private fun truncateText(limit: Int): String {
        val text = appPrefs.getPendingMessage() ?: ""
        appPrefs.clearPendingMessage()
        return text.take(limit)
    }

    private fun hasMessage(): Boolean {
        val text = appPrefs.getPendingMessage()
        return !text.isNullOrEmpty()
    }

    private fun isLauncher(activity: Activity): Boolean {
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        val component = launchIntent?.component
        // True when the class name of the package's launch-intent component ends with this
        // activity's local class name, and false when there is no launch intent.
        return component?.className?.endsWith(activity.localClassName) ?: false
    }

    private fun isLaunchable(activity: Activity): Boolean {
        return launchableActivities.any { activity.localClassName.startsWith(it) }
    }

    private fun resolveStateForActivity(activity: Activity): StandbyState {
        // A stored message wins over the launcher check; reading it through truncateText also
        // clears it from preferences, even if the state is never published.
        return when {
            // Message text is capped at 1200 characters.
            hasMessage() -> StandbyState.Message(truncateText(1200))
            isLauncher(activity) -> StandbyState.LaunchActivity
            else -> StandbyState.Unknown
        }
    }

    private fun canPublish(): Boolean {
        // Only the Idle state may be replaced. Nothing in this class sets it back to Idle, so at
        // most one pending state is ever published.
        return stateFlow.value == StandbyState.Idle && appPrefs.isStandbyEnabled()
    }

    // Emits the state remembered on activity creation once publishing is allowed.
    private fun publishPending() {
        val state = pending ?: return
        if (canPublish()) {
            pending = null
            stateFlow.value = state
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Later activities never replace a state that is already waiting.
        if (stateFlow.value == StandbyState.Idle && pending == null) {
            pending = resolveStateForActivity(activity)
        }
        if (isLaunchable(activity)) {
            publishPending()
        }
    }

    private fun createIntentFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction(Intent.ACTION_DREAMING_STOPPED)
            addAction("com.lanvonex.intent.action.ACTIVE_STANDBY_QUIT")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts are ignored while standby is disabled, but otherwise they replace any state,
        // whether Idle or not.
        if (!appPrefs.isStandbyEnabled()) return
        when (intent?.action) {
            Intent.ACTION_DREAMING_STOPPED -> stateFlow.value = StandbyState.Awake
            "com.lanvonex.intent.action.ACTIVE_STANDBY_QUIT" -> stateFlow.value = StandbyState.Standby
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    init {
        val applicationContext = context.applicationContext
        applicationContext.registerReceiver(this, createIntentFilter())
    }
}
