/*
 * The reflection lookup sits in a nested object, so it runs once, on first use. addSuppressed then
 * calls the found method or does nothing.
 */
package app.util

import app.strategy.DefaultExceptionAdder
import app.strategy.ExceptionAdderFactory
import java.lang.reflect.Method

/**
 * Calls [Throwable.addSuppressed] through reflection when it is available.
 */
internal open class SuppressedExceptionAdder {

    private object AddSuppressedHolder {

        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.firstOrNull() == Throwable::class.java }

        val getSuppressedMethod = Throwable::class.java.methods
            .firstOrNull { it.name == "getSuppressed" }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Invoked on cause, so exception is attached to cause; if the method is missing, the call
        // is skipped silently.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): ExceptionAdderFactory = DefaultExceptionAdder()
}
