/*
 * Creates a TrackerSink writing each non-null message to the Android debug log, dropping nulls.
 */
package tracking.util

import android.util.Log

fun TrackerSink.Companion.createLogTracker(): TrackerSink =
    object : TrackerSink {
        override fun write(message: String?) {
            message?.let {
                Log.d("ZTracker", it)
            }
        }
    }
