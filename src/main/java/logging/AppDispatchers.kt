package logging

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app's presenters, use cases and workers run on.
 */
object AppDispatchers {

    val main: CoroutineDispatcher
        get() = Dispatchers.Main

    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    /** Dispatcher of the scopes that components and managers own. */
    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Main

    fun main(): CoroutineDispatcher = main

    fun io(): CoroutineDispatcher = io

    fun default(): CoroutineDispatcher = Dispatchers.Default

    /** For presenters that map their results and hand them to their views, which only the main thread may touch. */
    fun computation(): CoroutineDispatcher = main

    fun dispatcher(): CoroutineDispatcher = dispatcher
}
