package tracking.util

import android.util.Log

val TrackerSink.Companion.instance: TrackerSink
    get() = object : TrackerSink {
        override fun write(message: String?) {
            message?.let {
                Log.d("ZTracker", it)
            }
        }
    }
