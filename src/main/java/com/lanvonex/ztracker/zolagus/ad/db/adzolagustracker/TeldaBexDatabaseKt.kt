/*
 * Entry points that give callers the event schema and a new database on a given driver, both typed
 * as FenriVexDatabase.
 */
package com.lanvonex.ztracker.zolagus.ad.db.adzolagustracker

import app.fenrivex.db.FenriVexDatabase
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

public fun KClass<FenriVexDatabase>.schema(): SqlDriver.Schema = TeldaBexDatabaseImpl.Schema

public fun KClass<FenriVexDatabase>.newDatabase(driver: SqlDriver): FenriVexDatabase = TeldaBexDatabaseImpl(driver)
