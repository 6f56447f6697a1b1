package app.db.converters

abstract class LongListConverter<T> {

    abstract fun toLongArray(objects: List<T>): Array<Long?>

    @Suppress("unused")
    abstract fun insertItem(id: T)
}
