/*
 * Supplies RxJava schedulers through companion getters that check a single private flag on every
 * access. When the flag is true, every getter returns the trampoline scheduler, running work on
 * the calling thread. Otherwise each getter returns its own production scheduler. io() and
 * mainThread() are Java-friendly aliases for workScheduler and mainThreadScheduler.
 */
package app.rx2

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {

    companion object {
        /**
         * Starts false, so the production schedulers are returned by default.
         */
        private var isTrampoline = false

        /**
         * Returns the IO pool, which is suited to blocking work.
         */
        @JvmStatic
        val workScheduler: Scheduler
            get() = if (isTrampoline) Schedulers.trampoline() else Schedulers.io()

        /**
         * Despite its name, it returns the Android main-thread scheduler when the flag is off.
         */
        @JvmStatic
        val ioOrTrampoline: Scheduler
            get() = if (isTrampoline) Schedulers.trampoline() else AndroidSchedulers.mainThread()

        /**
         * Returns the single shared worker thread when the flag is off; it has no JvmStatic, so
         * Java callers go through Companion.
         */
        val singleOrTrampoline: Scheduler
            get() = if (isTrampoline) Schedulers.trampoline() else Schedulers.single()

        /** The scheduler results are observed on: the main thread, or the calling thread in tests. */
        @JvmStatic
        val singleScheduler: Scheduler
            get() = if (isTrampoline) Schedulers.trampoline() else AndroidSchedulers.mainThread()

        /**
         * Lacks JvmStatic, so Java code reaches it via mainThread() below.
         */
        val mainThreadScheduler: Scheduler
            get() = if (isTrampoline) Schedulers.trampoline() else AndroidSchedulers.mainThread()

        @JvmStatic
        fun io(): Scheduler = workScheduler

        @JvmStatic
        fun mainThread(): Scheduler = mainThreadScheduler

        /**
         * Lets callers check which mode the getters are in.
         */
        @JvmStatic
        fun isTrampoline(): Boolean = isTrampoline
    }
}
