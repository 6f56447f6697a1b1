/*
 * Stores tracker events in the PaZolagusEventEntity SQLite table and exposes them as a live
 * SQLDelight query. Each write runs its statement through the driver, then calls notifyQueries
 * with the listener list held on database.eventQueries, so open getAll queries re-run. Reads map
 * columns by position through EventFactory into PaZolagusEvent.
 */
package com.lanvonex.ztracker.zolagus.pa.db.pazolagustracker

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import storage.PaZolagusEvent
import tracker.PaZolagusEventQueries

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal class PaZolagusEventQueriesImpl(
  private val database: PaZolagusDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PaZolagusEventQueries {
  /**
   * Queries created by selectAll register here, and each write notifies this list. The
   * copy-on-write list lets listeners be added while a notification is iterating it.
   */
  internal val eventEntity: MutableList<Query<*>> = copyOnWriteList()

  override fun getAll(): Query<PaZolagusEvent> = selectAll(EventFactory::createEvent)

  override fun insert(
    type: String,
    timestamp: Long,
    timestamp_iso: String,
    timezone_offset: Int,
    app_id: Int,
    public_id: String,
    version: String,
    client: String,
    user_agent: String,
    uuid: String,
    params: String
  ) {
    // With OR REPLACE, a row that breaks a uniqueness constraint on the table replaces the
    // existing row instead of making the insert fail.
    driver.execute(207_139_698, """
    |INSERT OR REPLACE INTO PaZolagusEventEntity(
    |    type,
    |    timestamp,
    |    timestamp_iso,
    |    timezone_offset,
    |    app_id,
    |    public_id,
    |    version,
    |    client,
    |    user_agent,
    |    uuid,
    |    params
    |) VALUES (
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?
    |)
    """.trimMargin(), 11) {
      bindString(1, type)
      bindLong(2, timestamp)
      bindString(3, timestamp_iso)
      // The driver binds integers only as Long, so Int columns are widened here and narrowed back
      // with toInt when read.
      bindLong(4, timezone_offset.toLong())
      bindLong(5, app_id.toLong())
      bindString(6, public_id)
      bindString(7, version)
      bindString(8, client)
      bindString(9, user_agent)
      bindString(10, uuid)
      bindString(11, params)
    }
    notifyQueries(207_139_698) {
      database.eventQueries.eventEntity
    }
  }

  override fun deleteAll() {
    driver.execute(1_324_069_456, """DELETE FROM PaZolagusEventEntity""", 0)
    notifyQueries(1_324_069_456) {
      database.eventQueries.eventEntity
    }
  }

  override fun deleteFirst(count: Long) {
    // Deletes the oldest rows by rowid. For example, with rowids 1 to 10 and count 3, rowids 1, 2
    // and 3 go. With count 0, nothing is deleted.
    driver.execute(null, """DELETE FROM PaZolagusEventEntity WHERE rowid IN (SELECT rowid FROM PaZolagusEventEntity ORDER BY rowid LIMIT ?)""", 1) {
      bindLong(1, count)
    }
    notifyQueries(1_324_069_456) {
      database.eventQueries.eventEntity
    }
  }

  fun <T : Any> selectAll(mapper: (
    type: String,
    timestamp: Long,
    app_id: Int,
    public_id: String,
    version: String,
    client: String,
    user_agent: String,
    uuid: String,
    params: String,
    timestamp_iso: String,
    timezone_offset: Int
  ) -> T): Query<T> {
    // Cursor indexes follow the table's column order, not the insert statement's order, so index 2
    // is app_id. A NULL in any column throws at its !!.
    return Query(-242_860_463, eventEntity, driver, "PaZolagusEvent.sq", "getAll",
        "SELECT * FROM PaZolagusEventEntity") { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getLong(1)!!,
        cursor.getLong(2)!!.toInt(),
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getString(5)!!,
        cursor.getString(6)!!,
        cursor.getString(7)!!,
        cursor.getString(8)!!,
        cursor.getString(9)!!,
        cursor.getLong(10)!!.toInt()
      )
    }
  }

  /**
   * Builds PaZolagusEvent from the positional mapper arguments, in the same order the cursor reads
   * them.
   */
  private object EventFactory {
    fun createEvent(
      type: String,
      timestamp: Long,
      app_id: Int,
      public_id: String,
      version: String,
      client: String,
      user_agent: String,
      uuid: String,
      params: String,
      timestamp_iso: String,
      timezone_offset: Int
    ): PaZolagusEvent =
        PaZolagusEvent(type, timestamp, app_id, public_id, version, client, user_agent, uuid, params,
        timestamp_iso, timezone_offset)
  }
}
