/*
 * Holds one RecorderSource, which is null when there is no local recording.
 */
package app.di.factories

import app.recording2.RecorderSource

data class DownloadStateParam(val localRecording: RecorderSource?)
