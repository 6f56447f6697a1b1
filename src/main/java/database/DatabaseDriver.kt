package database

import com.squareup.sqldelight.db.SqlDriver

/** The ad tracker's service locator registers and looks up its SQL driver under this name. */
typealias DatabaseDriver = SqlDriver
