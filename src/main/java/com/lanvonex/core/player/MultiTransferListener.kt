/*
 * Fans out each ExoPlayer transfer callback to a list of weakly held listeners, so registering a
 * listener does not keep it alive. Every add and every callback first drops cleared references,
 * but only on API 24 and up. On older devices cleared entries stay in the list and are skipped.
 */
package com.lanvonex.core.player

import android.os.Build
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.lang.ref.WeakReference

/**
 * Forwards [TransferListener] invocations to all registered listeners, which are held by weak references.
 */
class MultiTransferListener : TransferListener {

    private val listeners = arrayListOf<WeakReference<TransferListener>>()

    private fun isReferenceCleared(reference: WeakReference<TransferListener>): Boolean {
        return reference.get() == null
    }

    // Cleared references are only dropped on API 24+, where removeIf is available.
    private fun pruneListeners(): MutableList<WeakReference<TransferListener>> {
        if (Build.VERSION.SDK_INT >= 24) {
            listeners.removeIf { isReferenceCleared(reference = it) }
        }
        return listeners
    }

    /**
     * The same listener is not checked for duplicates, so adding it twice makes it receive every
     * callback twice.
     */
    fun addListener(listener: TransferListener) {
        pruneListeners()
        listeners.add(WeakReference(listener))
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // A referent may be cleared between pruning and this get(), so the null check is still
        // needed; the other callbacks rely on the same check.
        pruneListeners().forEach { reference: WeakReference<TransferListener>? ->
            reference?.get()?.let {
                it.onTransferInitializing(source, dataSpec, isNetwork)
            }
        }
    }

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        pruneListeners().forEach { reference: WeakReference<TransferListener>? ->
            reference?.get()?.let {
                it.onTransferStart(source, dataSpec, isNetwork)
            }
        }
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        pruneListeners().forEach { reference: WeakReference<TransferListener>? ->
            reference?.get()?.let {
                it.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
            }
        }
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        pruneListeners().forEach { reference: WeakReference<TransferListener>? ->
            reference?.get()?.let {
                it.onTransferEnd(source, dataSpec, isNetwork)
            }
        }
    }
}
