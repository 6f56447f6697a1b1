/*
 * Exposes the event queries; the schema and the database instance come from helpers keyed by this
 * interface's class, and create needs a driver.
 */
package app.fenrivex.db

import com.squareup.sqldelight.db.SqlDriver
import com.lanvonex.ztracker.zolagus.ad.db.adzolagustracker.newDatabase
import com.lanvonex.ztracker.zolagus.ad.db.adzolagustracker.schema

interface FenriVexDatabase {
    val eventQueries: AdEventQueries

    companion object {
        val schema: SqlDriver.Schema get() = schema(FenriVexDatabase::class)
        fun create(driver: SqlDriver) = newDatabase(FenriVexDatabase::class, driver)
    }
}
