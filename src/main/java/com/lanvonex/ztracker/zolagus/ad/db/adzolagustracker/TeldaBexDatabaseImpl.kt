/*
 * Opens an event database over a SQLDelight driver: the schema creates one five-column table, and
 * the database object owns the query holder that reads and writes it.
 */
package com.lanvonex.ztracker.zolagus.ad.db.adzolagustracker

import app.fenrivex.db.FenriVexDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

@Suppress("DUPLICATE_LABEL_IN_WHEN")
internal class TeldaBexDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), FenriVexDatabase {
  /**
   * Gets this database as its parent so that insert and delete can reach its listener list through
   * it.
   */
  override val eventQueries: TeldaBexEventQueriesImpl = TeldaBexEventQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE TeldaBexEventEntity (
          |    type TEXT NOT NULL,
          |    app_id INTEGER NOT NULL,
          |    timestamp_iso TEXT NOT NULL,
          |    timezone_offset INTEGER NOT NULL,
          |    params TEXT NOT NULL
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
