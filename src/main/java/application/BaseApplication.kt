package application

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

/**
 * The app's [Application] base: activities attach to the context that [createContext] gives.
 */
abstract class BaseApplication : Application() {

    /** The app's wrapper of an activity's [base] context, or null to use [base] as it is. */
    abstract fun wrapBaseContext(baseContext: Context): ContextWrapper?

    fun createContext(base: Context): Context = wrapBaseContext(base) ?: base
}
