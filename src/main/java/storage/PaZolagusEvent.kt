package storage

/** A row of the PaZolagusEventEntity table: one PA event kept until it is sent, its parameters as JSON. */
data class PaZolagusEvent(
    val type: String,
    val timestamp: Long,
    val appId: Int,
    val publicId: String,
    val version: String,
    val client: String,
    val userAgent: String,
    val uuid: String,
    val parameters: String,
    val timestampIso: String,
    val timezoneOffset: Int
)
