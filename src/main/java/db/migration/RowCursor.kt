package db.migration

import java.io.Closeable

/**
 * Cursor for reading query result rows.
 */
public interface RowCursor : Closeable {
    public fun next(): Boolean

    public fun getLong(index: Int): Long?

    public fun getString(index: Int): String?
}
