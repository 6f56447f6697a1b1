package selection

import androidx.core.util.Predicate

/** A predicate that selects the values it accepts. */
fun interface Selection<T> : Predicate<T>
