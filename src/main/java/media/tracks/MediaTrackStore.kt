/*
 * Contract for track storage by integer type, adding index, language and selection memory to
 * LanguageSource; MediaTrackRepository implements it.
 */
package media.tracks

import com.lanvonex.core.model.MediaTrack

interface MediaTrackStore : LanguageSource {

    fun clear()

    fun findEnabledIndex(trackType: Int): Int

    fun getLastKnownIndex(trackType: Int): Int

    fun getLastKnownLanguage(): String?

    fun getTrackList(trackType: Int): MutableList<MediaTrack>?

    fun getTracks(trackType: Int): List<MediaTrack>

    fun putTrack(trackType: Int, track: MediaTrack?)

    fun rememberSelectedIndex()
}
