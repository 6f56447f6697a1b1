/*
 * Exposes event queries through one database type; its companion gets the schema and builds
 * instances from a SqlDriver through imported KClass extensions.
 */
package app.fenrivex.db

import com.squareup.sqldelight.db.SqlDriver
import com.lanvonex.ztracker.zolagus.ad.db.adzolagustracker.newDatabase
import com.lanvonex.ztracker.zolagus.ad.db.adzolagustracker.schema

interface FenriVexDatabase {
    val eventQueries: AdEventQueries

    companion object {
        /**
         * A getter, so the schema is fetched on every access rather than stored once.
         */
        val Schema: SqlDriver.Schema get() = FenriVexDatabase::class.schema()
        fun create(driver: SqlDriver) = FenriVexDatabase::class.newDatabase(driver)
    }
}
