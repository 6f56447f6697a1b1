/*
 * Hands out the shared Cast framework context on demand, or null when casting is disabled or
 * creating it fails, so callers must handle null.
 */
package app.cast2

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import logging.Logger

class CastContextProvider(private val context: Context,
                          private val castEnabled: Boolean) {

    fun getCastContext(): CastContext? =
            if (!castEnabled) null else try {
                CastContext.getSharedInstance(context)
            } catch (e: Exception) {
                Logger.logExceptionWithMessage(TAG, "Error creating CastContext", e)
                null
            }
}

private val TAG = CastContextProvider::class.java.simpleName
