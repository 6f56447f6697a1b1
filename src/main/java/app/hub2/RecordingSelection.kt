/*
 * Tracks which recordings are picked, either as a set of ids or as an all-selected flag. selectAll
 * empties the id set, so while the flag is set the id list does not describe the selection.
 */
package app.hub2

class RecordingSelection {

    var totalCount: Int = 0
        private set
    private val selectedIds = HashSet<Long>()
    var isAllSelected: Boolean = false
        private set
    val selectedIdsList: List<Long> get() = selectedIds.toList()

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    /**
     * Toggling does not clear isAllSelected.
     */
    fun toggleRecording(id: Long) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
        }
    }

    fun selectAll() {
        isAllSelected = true
        selectedIds.clear()
    }

    fun clearSelection() {
        isAllSelected = false
        selectedIds.clear()
    }

    fun reset() {
        clearSelection()
    }

    /**
     * Clears the all-selected flag first, so the given ids become the whole selection; duplicates
     * collapse in the set.
     */
    fun replaceSelection(recordingIds: List<Long>) {
        clearSelection()
        selectedIds.addAll(recordingIds)
    }
}
