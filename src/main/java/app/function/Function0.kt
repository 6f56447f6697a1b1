/*
 * Declares a one-method contract: c() takes no arguments and returns R.
 */
package app.function

import kotlin.Function

interface Function0<R> : Function<R> {
  fun c(): R
}
