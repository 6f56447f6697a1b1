/*
 * Lazily builds a value through createView and drops it when the lifecycle from getLifecycle
 * reaches ON_DESTROY, so the next read of value builds a fresh one. The getter unregisters from
 * any earlier lifecycle before creating the value and registers with the current one afterwards.
 * onDestroy calls release, which unregisters and clears the cache. A lifecycle lookup that throws
 * IllegalStateException is logged and treated as absent, so registration is skipped.
 */
package com.lanvonex.android.coremodule.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import logging.Logger

internal class BindViewDelegate<out T>(
    private val createView: () -> T,
    private val getLifecycle: () -> Lifecycle
) : Lazy<T>, LifecycleObserver {
    /**
     * Null means not yet built, so a createView that returns null is called again on every read.
     */
    private var cachedValue: T? = null

    private fun fetchLifecycle(): Lifecycle? {
        return try {
            getLifecycle()
        } catch (e: IllegalStateException) {
            // The view might be destroyed
            Logger.logError(TAG, e.localizedMessage)
            null
        }
    }

    override fun isInitialized(): Boolean {
        return cachedValue != null
    }

    override val value: T
        get() {
            if (cachedValue == null) {
                // Remove Destroy observer if there is one from old lifecycle
                fetchLifecycle()?.removeObserver(this)
                cachedValue = createView()
                // Add destroy observer to current lifecycle
                fetchLifecycle()?.addObserver(this)
            }
            @Suppress("UNCHECKED_CAST")
            return cachedValue as T
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

    private fun release() {
        fetchLifecycle()?.removeObserver(this)
        cachedValue = null
    }

    private companion object {
        const val TAG = "BindViewDelegate"
    }
}
