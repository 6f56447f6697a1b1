package reportlog

import android.util.Log

/** Logs what the crash report store does with its report files. */
class ReportLogger private constructor() {

    fun log(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "ReportLogger"

        private val logger = ReportLogger()

        @JvmStatic
        fun getInstance(): ReportLogger = logger
    }
}
