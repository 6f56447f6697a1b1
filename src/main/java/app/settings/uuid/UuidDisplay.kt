/*
 * Receiver that is handed the final UUID text to show.
 */
package app.settings.uuid

interface UuidDisplay {
    fun showUuid(uuid: String)
}
