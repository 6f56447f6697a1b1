package sorting

/**
 * Orders by this comparator first and by [next] where this one finds two items equal.
 */
fun <T> Comparator<T>.chainWith(next: Comparator<in T>): Comparator<T> =
    Comparator { first, second ->
        val result = compare(first, second)
        if (result != 0) result else next.compare(first, second)
    }
