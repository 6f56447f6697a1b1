package tracker

import com.lanvonex.ztracker.zolagus.pa.db.pazolagustracker.Schema
import com.lanvonex.ztracker.zolagus.pa.db.pazolagustracker.invoke
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/** The PA Zolagus tracker's event database (pa_zolagus.db): the events not yet sent. */
interface PaZolagusDatabase : Transacter {
    val eventQueries: PaZolagusEventQueries

    companion object {
        val Schema: SqlDriver.Schema
            get() = PaZolagusDatabase::class.Schema

        operator fun invoke(driver: SqlDriver): PaZolagusDatabase = PaZolagusDatabase::class(driver)
    }
}
