/*
 * Declares a six-parameter function type that adds no method to Function<R>.
 */
package app.function

import kotlin.Function

interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>
