/*
 * Computes the last value a stepped integer progression reaches before passing its end.
 */
package app.util

internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int =
    when {
        // Example: start 0, end 10, step 3 gives distance (1 − 0) mod 3 = 1, so the last value is
        // 9.
        step > 0 -> if (start < end) end - progressionDistance(end, start, step) else end
        step < 0 -> if (start > end) end + progressionDistance(start, end, -step) else end
        else -> throw IllegalArgumentException("Step is zero.")
    }

private fun progressionDistance(begin: Int, end: Int, step: Int): Int {
    return (((begin mod step) - (end mod step)) mod step)
}

private infix fun Int.mod(by: Int): Int {
    val rem = this % by
    return if (rem < 0) rem + by else rem
}
