/*
 * Callbacks for a series updated or deleted by id, a recordings reload, and a failed load.
 */
package recording2

interface RecordingListener {
    fun onSeriesUpdated(seriesId: Int)
    fun onSeriesDeleted(seriesId: Int)
    fun onRecordingsReloaded()
    fun onLoadFailed()
}
