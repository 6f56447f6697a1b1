package app.rx2

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The RxJava 2 schedulers used by presenters and repositories.
 */
object RxSchedulers {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    /** Scheduler for CPU-bound work such as mapping and sorting. */
    @JvmStatic
    val workScheduler: Scheduler
        get() = Schedulers.computation()

    /** The scheduler results are observed on, as [SchedulerProvider.ioOrTrampoline]: the main thread. */
    @JvmStatic
    val ioOrTrampoline: Scheduler
        @JvmName("ioOrTrampolineScheduler")
        get() = SchedulerProvider.ioOrTrampoline

    @JvmStatic
    fun getIoOrTrampoline(): Scheduler = ioOrTrampoline
}
