/*
 * Implements the event table's SQL over a SqlDriver: reads turn each cursor row into a
 * TeldaBexEventEntity, while insert and both deletes run statements directly and then notify the
 * queries registered in database.eventQueries.queries so their listeners learn the table changed.
 */
package com.lanvonex.ztracker.zolagus.ad.db.adzolagustracker

import app.fenrivex.db.AdEventQueries
import app.fenrivex.db.TeldaBexEventEntity
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

@Suppress("DUPLICATE_LABEL_IN_WHEN")
internal class TeldaBexEventQueriesImpl(
  private val database: TeldaBexDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AdEventQueries {
  /**
   * Query objects listening for changes; a copy-on-write list lets notification iterate while
   * queries are added or removed.
   */
  public val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 4 from SELECT *, so the mapper's parameter order must match
   * the table's column order; integer columns arrive as Long and are narrowed with toInt, and
   * every column is asserted non-null.
   */
  public fun <T : Any> selectAll(mapper: (
    type: String,
    app_id: Int,
    timestamp_iso: String,
    timezone_offset: Int,
    params: String
  ) -> T): Query<T> = Query(2111130165, queries, driver, "TeldaBexEvent.sq", "getAll",
      "SELECT * FROM TeldaBexEventEntity") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4)!!
    )
  }

  public override fun selectAll(): Query<TeldaBexEventEntity> = selectAll { type, app_id, timestamp_iso, timezone_offset, params ->
    TeldaBexEventEntity(
      type,
      app_id,
      timestamp_iso,
      timezone_offset,
      params
    )
  }

  public override fun insert(TeldaBexEventEntity: TeldaBexEventEntity): Unit {
    // OR REPLACE makes a row that conflicts on a unique key overwrite the existing one instead of
    // failing.
    driver.execute(-2118262141, """
    |INSERT OR REPLACE INTO TeldaBexEventEntity(
    |    type, app_id, timestamp_iso, timezone_offset, params
    |) VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
      bindString(1, TeldaBexEventEntity.type)
      bindLong(2, TeldaBexEventEntity.app_id.toLong())
      bindString(3, TeldaBexEventEntity.timestamp_iso)
      bindLong(4, TeldaBexEventEntity.timezone_offset.toLong())
      bindString(5, TeldaBexEventEntity.params)
    }
    notifyQueries(-2118262141) { database.eventQueries.queries }
  }

  public override fun deleteAll(): Unit {
    driver.execute(832859116, """DELETE FROM TeldaBexEventEntity""", 0)
    notifyQueries(832859116) { database.eventQueries.queries }
  }

  public override fun deleteFirst(count: Long): Unit {
    // Deletes the count lowest rowids, the oldest inserted rows; for example count 3 over rowids 1
    // to 5 leaves 4 and 5.
    driver.execute(null, """DELETE FROM TeldaBexEventEntity WHERE rowid IN (SELECT rowid FROM TeldaBexEventEntity ORDER BY rowid LIMIT ?)""", 1) {
      bindLong(1, count)
    }
    notifyQueries(832859116) { database.eventQueries.queries }
  }
}
