/*
 * Extends Reader with a matching write that stores a V under a TypeKey.
 */
package codec

import keys.TypeKey

interface ReaderWriter<T, V> : Reader<T, V> {
    override fun read(target: T, key: TypeKey<*>): V
    fun write(target: T, key: TypeKey<*>, value: V)
}
