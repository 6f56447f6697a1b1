package tracker

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import storage.PaZolagusEvent

/** The statements of PaZolagusEvent.sq on the PaZolagusEventEntity table. */
interface PaZolagusEventQueries : Transacter {
    fun getAll(): Query<PaZolagusEvent>

    fun insert(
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
    )

    fun deleteAll()

    /** Deletes the first [count] events, in the order they were inserted. */
    fun deleteFirst(count: Long)
}
