/*
 * Two-argument contract; operator invoke lets instances be called as f(a, b).
 */
package app.function

import kotlin.Function

interface Function2<P1, P2, R> : Function<R> {
  operator fun invoke(arg1: P1, arg2: P2): R
}
