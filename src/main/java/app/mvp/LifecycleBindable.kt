/*
 * Contract for objects that take a PlaybackLifecycle to bind to.
 */
package app.mvp

import app.base.PlaybackLifecycle

interface LifecycleBindable {
    fun bindLifecycle(stateKeeper: PlaybackLifecycle)
}
