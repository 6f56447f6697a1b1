package app.network2

import tracker.Tracker

interface RequestExecutor {
    fun <T : Any> execute(tracker: Tracker<*>): T
}
