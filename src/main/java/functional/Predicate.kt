package functional

import selection.Selection

/** A predicate on values of [T], usable wherever a [Selection] is expected. */
fun interface Predicate<T> : Selection<T>
