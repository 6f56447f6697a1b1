package db.migration

/**
 * Runs migrations from oldVersion to newVersion.
 * @param callbacks with a version between oldVersion and newVersion-1 are called in the order of
 * [MigrationCallback.version], each right after migrating to its version+1
 */
public fun SqlDriver.Schema.migrateWithCallbacks(
    driver: SqlDriver,
    oldVersion: Int,
    newVersion: Int,
    vararg callbacks: MigrationCallback
) {
    var lastVersion = oldVersion
    callbacks.filter { it.version in lastVersion..<newVersion }
        .sortedWith { a, b -> a.version.compareTo(b.version) }
        .forEach {
            migrateRange(
                driver,
                lastVersion,
                it.version + 1
            )
            it.callback()
            lastVersion = it.version + 1
        }
    if (lastVersion < newVersion) {
        migrateRange(driver, lastVersion, newVersion)
    }
}
