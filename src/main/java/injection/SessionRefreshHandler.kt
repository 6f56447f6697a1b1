package injection

import com.lanvonex.lpvr.recorder.worker.UpdateStorageWorker

/**
 * Component that the application hands out (through [app.network2.RequestExecutor]) to fill the
 * dependencies of the background workers that refresh the session.
 */
interface SessionRefreshHandler {

    fun inject(worker: UpdateStorageWorker)
}
