/*
 * Contract for looking up an ExoPlayer Download by id, with a nullable result.
 */
package app.download

import androidx.annotation.Keep
import com.google.android.exoplayer2.offline.Download

@Keep
interface DownloadProvider {
    fun getDownload(downloadId: Long) : Download?
}
