/*
 * Declares insert, read-all and delete operations over stored event entities.
 */
package app.fenrivex.db

import com.squareup.sqldelight.Query

interface AdEventQueries {
    fun insert(entity: TeldaBexEventEntity)
    fun selectAll(): Query<TeldaBexEventEntity>
    fun deleteAll()
    fun deleteFirst(count: Long)
}
