/*
 * Actions the recordings empty-state button can trigger; the only one is opening the guide.
 */
package app.recordings

enum class RecordingsEmptyAction {
    OPEN_GUIDE
}
