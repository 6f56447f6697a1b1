/*
 * Declares a three-argument contract whose method k takes P1, P2, P3, returning R.
 */
package app.function

import kotlin.Function

interface Function3<P1, P2, P3, R> : Function<R> {
  fun k(arg1: P1, arg2: P2, arg3: P3): R
}
