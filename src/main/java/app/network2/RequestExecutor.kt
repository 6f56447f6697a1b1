package app.network2

import tracking.Tracker

interface RequestExecutor {
    fun <T : Any> execute(tracker: Tracker<*>): T
}
