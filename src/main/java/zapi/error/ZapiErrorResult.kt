/*
 * A closed set of outcomes for a mapped server error. Every case exposes its cause through
 * getThrowable, and NoError is the only case returning null. The PIN cases take counts or lock
 * times as plain constructor parameters and never store them, so callers can tell which case
 * occurred and get the exception, but can't read those values back.
 */
package zapi.error

sealed class ZapiErrorResult {
    /**
     * A singleton with no cause; callers must handle the null throwable.
     */
    object NoError : ZapiErrorResult() {
        override fun getThrowable(): Throwable? {
            return null
        }
    }

    abstract fun getThrowable(): Throwable?

    class PinAttemptsError constructor(
        /**
         * Value of pin_attempts_left.
         */
        @Suppress("UNUSED_PARAMETER") attemptsLeft: Int,

        /**
         * Value of pin_locked_total.
         */
        @Suppress("UNUSED_PARAMETER") lockedTotal: Int,
        private val exception: Throwable
    ) : ZapiErrorResult() {
        override fun getThrowable(): Throwable = exception
    }

    class PinAttemptsLeftError(
        /**
         * Value of pin_attempts_left.
         */
        @Suppress("UNUSED_PARAMETER") attemptsLeft: Int,
        private val exception: Throwable
    ) : ZapiErrorResult() {
        override fun getThrowable(): Throwable = exception
    }

    class PinLockedError(
        /**
         * Value of pin_locked_until.
         */
        @Suppress("UNUSED_PARAMETER") until: Long,
        private val exception: Throwable
    ) : ZapiErrorResult() {
        override fun getThrowable(): Throwable = exception
    }

    /**
     * Holds any error whose code isn't one of the PIN cases.
     */
    class GenericError constructor(private val exception: Throwable) : ZapiErrorResult() {
        override fun getThrowable() = exception
    }
}
