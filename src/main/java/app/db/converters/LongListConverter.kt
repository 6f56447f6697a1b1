/*
 * Base for converters that turn a list of T into an array of nullable Long values.
 */
package app.db.converters

abstract class LongListConverter<T> {

    abstract fun toLongArray(objects: List<T>): Array<Long?>
}
