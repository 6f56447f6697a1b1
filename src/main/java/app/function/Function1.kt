/*
 * Declares a one-argument contract whose method a maps a P1 value to R.
 */
package app.function

import kotlin.Function

interface Function1<P1, R> : Function<R> {
  fun a(arg1: P1): R
}
