package db.migration

/**
 * Holds a callback with specific version. The callback will be invoked after migrating to [version]+1.
 */
public class MigrationCallback {
    public var version: Int = 0
    public lateinit var callback: () -> Unit
}
