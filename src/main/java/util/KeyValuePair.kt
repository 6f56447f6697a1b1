package util

/**
 * A key and its value; [first] and [second] read them as a pair.
 */
data class KeyValuePair<K, V>(val key: K, val value: V) {

    val first: K
        get() = key

    val second: V
        get() = value
}
