/*
 * Builds the SQLDelight database object over a SqlDriver and exposes one queries object for the
 * event table. The nested schema reports version 2. create builds the original table and then
 * immediately applies the version-2 column additions, so a fresh install ends in the same shape as
 * an upgraded one. migrate replays only the steps lying between the old and new versions, in
 * order.
 */
package com.lanvonex.ztracker.zolagus.pa.db.pazolagustracker

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import tracker.PaZolagusDatabase

@Suppress("UNCHECKED_CAST", "EXPERIMENTAL_API_USAGE_ERROR")
internal class PaZolagusDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), PaZolagusDatabase {
  /**
   * Receives this database so that its writes can reach, through database.eventQueries, the
   * listener list shared by live queries.
   */
  override val eventQueries: PaZolagusEventQueriesImpl = PaZolagusEventQueriesImpl(this, driver)

  public object PaZolagusDatabaseSchema : SqlDriver.Schema {
    override val version: Int
      get() = 2

    // Runs the same statements as a full migration from version 0, so the resulting table matches
    // an upgraded one column for column.
    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE PaZolagusEventEntity (
          |    type TEXT NOT NULL,
          |    timestamp INTEGER NOT NULL,
          |    app_id INTEGER NOT NULL,
          |    public_id TEXT NOT NULL,
          |    version TEXT NOT NULL,
          |    client TEXT NOT NULL,
          |    user_agent TEXT NOT NULL,
          |    uuid TEXT NOT NULL,
          |    params TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The declared defaults fill any existing rows, which keeps the NOT NULL constraint
      // satisfied when the columns are added.
      driver.execute(null,
          "ALTER TABLE PaZolagusEventEntity ADD COLUMN timestamp_iso TEXT NOT NULL DEFAULT ''", 0)
      driver.execute(null,
          "ALTER TABLE PaZolagusEventEntity ADD COLUMN timezone_offset INTEGER NOT NULL DEFAULT -1",
          0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // Example: migrating from 0 to 2 runs this block and the next one; migrating from 1 to 2
      // skips this block and only adds the two columns.
      if (oldVersion <= 0 && newVersion > 0) {
        driver.execute(null, """
            |CREATE TABLE PaZolagusEventEntity (
            |    type TEXT NOT NULL,
            |    timestamp INTEGER NOT NULL,
            |    app_id INTEGER NOT NULL,
            |    public_id TEXT NOT NULL,
            |    version TEXT NOT NULL,
            |    client TEXT NOT NULL,
            |    user_agent TEXT NOT NULL,
            |    uuid TEXT NOT NULL,
            |    params TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Both columns are appended after params, which is why reads find them at cursor indices 9
      // and 10.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null,
            "ALTER TABLE PaZolagusEventEntity ADD COLUMN timestamp_iso TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null,
            "ALTER TABLE PaZolagusEventEntity ADD COLUMN timezone_offset INTEGER NOT NULL DEFAULT -1",
            0)
      }
    }
  }
}
