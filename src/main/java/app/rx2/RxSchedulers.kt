package app.rx2

import android.os.Looper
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

    /**
     * The io scheduler when asked from the main thread; otherwise the trampoline, which runs the
     * work on the calling background thread without another thread hop.
     */
    @JvmStatic
    val ioOrTrampoline: Scheduler
        @JvmName("ioOrTrampolineScheduler")
        get() = if (Looper.myLooper() == Looper.getMainLooper()) Schedulers.io() else Schedulers.trampoline()

    @JvmStatic
    fun getIoOrTrampoline(): Scheduler = ioOrTrampoline
}
