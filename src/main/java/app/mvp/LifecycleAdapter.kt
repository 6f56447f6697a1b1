/*
 * Concrete, open PlaybackLifecycle where each overridden callback defers to the interface default,
 * so subclasses override only what they need.
 */
package app.mvp

import android.os.Bundle
import app.base.PlaybackLifecycle

open class LifecycleAdapter : PlaybackLifecycle {

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)

    override fun onStart() = super.onStart()

    override fun onResume() = super.onResume()

    override fun onPause() = super.onPause()

    override fun onStop() = super.onStop()

    override fun onDestroy() = super.onDestroy()
}
