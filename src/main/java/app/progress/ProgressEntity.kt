package app.progress

/**
 * A row of the progress table: the position reached in a show, keyed by the show id.
 */
data class ProgressEntity(
    val showId: Long,

    @get:JvmName("getPosition")
    val progressPosition: Long
)
