/*
 * Adds Schema and invoke to PaZolagusDatabase::class, so callers can obtain the schema and
 * construct a database from a driver without naming the internal implementation.
 */
package com.lanvonex.ztracker.zolagus.pa.db.pazolagustracker

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import tracker.PaZolagusDatabase

public val KClass<PaZolagusDatabase>.Schema: SqlDriver.Schema
  get() = PaZolagusDatabaseImpl.PaZolagusDatabaseSchema

public operator fun KClass<PaZolagusDatabase>.invoke(driver: SqlDriver): PaZolagusDatabase =
    PaZolagusDatabaseImpl(driver)
