package app.rx2

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {

    companion object {
        private var isTrampoline = false

        @JvmStatic
        val workScheduler: Scheduler
            get() = if (isTrampoline) Schedulers.trampoline() else Schedulers.io()

        @JvmStatic
        val ioOrTrampoline: Scheduler
            get() = if (isTrampoline) Schedulers.trampoline() else AndroidSchedulers.mainThread()

        val singleOrTrampoline: Scheduler
            get() = if (isTrampoline) Schedulers.trampoline() else Schedulers.single()
    }
}
