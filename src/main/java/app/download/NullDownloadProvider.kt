/*
 * DownloadProvider that finds nothing: every lookup returns null, whatever the id.
 */
package app.download

import com.google.android.exoplayer2.offline.Download

object NullDownloadProvider : DownloadProvider {

    override fun getDownload(id: Long) : Download? = null
}
