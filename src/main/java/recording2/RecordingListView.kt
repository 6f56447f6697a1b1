/*
 * Declares how a recording list shows its count and title, hides itself, or shows an empty state.
 */
package recording2

interface RecordingListView {

    fun showRecordingCount(episodeCount: Int)

    fun showRecordingTitle(title: String)

    fun hideRecordings()

    fun showEmptyState()
}
