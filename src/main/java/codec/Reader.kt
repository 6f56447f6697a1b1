/*
 * Reads a value of type V from a target of type T, selected by a TypeKey.
 */
package codec

import keys.TypeKey

interface Reader<T, V> {
    fun read(target: T, key: TypeKey<*>): V
}
