package db.migration

/**
 * Helper for binding prepared statement parameters by index.
 */
public interface ParamBinder {
    public fun bindLong(index: Int, value: Long?)

    public fun bindString(index: Int, value: String?)
}
