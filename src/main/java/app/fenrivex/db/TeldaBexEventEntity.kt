/*
 * Holds one stored event row, with a multi-line toString that prints each field on its own line.
 */
package app.fenrivex.db

data class TeldaBexEventEntity(
    val type: String,
    val app_id: Int,
    val timestamp_iso: String,
    val timezone_offset: Int,
    val params: String
) {
    override fun toString(): String = """
  |TeldaBexEventEntity [
  |  type: $type
  |  app_id: $app_id
  |  timestamp_iso: $timestamp_iso
  |  timezone_offset: $timezone_offset
  |  params: $params
  |]
  """.trimMargin()
}
