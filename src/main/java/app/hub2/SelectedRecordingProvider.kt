/*
 * Read-only access to a recording selection, for checking ids and counting.
 */
package app.hub2

interface SelectedRecordingProvider {
    fun isRecordingSelected(id: Long?): Boolean
    fun getSelectedCount(): Int
}
