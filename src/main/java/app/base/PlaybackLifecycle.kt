/*
 * Mirrors the Android activity callback set and adds onForeground and onBackground hooks; because
 * no method is abstract, an implementing class compiles with no overrides at all, and each event
 * it does not handle is silently dropped.
 */
package app.base

import android.content.Intent
import android.os.Bundle

/**
 * Lifecycle callbacks for a playback component; the optional ones default to no-ops.
 */
interface PlaybackLifecycle {
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onSaveState(outState: Bundle?) {}

    fun onForeground() {}

    fun onBackground() {}

    fun onRestart() {}
    fun onRestoreState(savedInstanceState: Bundle?) {}
    fun onRetainState(outState: Bundle?) {}
    fun onLowMemory() {}
    fun onUserLeave() {}
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
