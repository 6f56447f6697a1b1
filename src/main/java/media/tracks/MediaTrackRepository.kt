/*
 * Keeps MediaTrack lists keyed by integer track type, with three empty lists (types 1, 2, 3) made
 * at construction. The enabled flag on each track marks the selection: the first enabled track of
 * a type counts as selected. subtitleLanguage reads type 3, and rememberSelectedIndex saves the
 * enabled index and language for type 1. putTrack only updates selectedLanguage and never adds to
 * the lists.
 */
package media.tracks

import android.annotation.SuppressLint
import com.lanvonex.core.model.MediaTrack
import androidx.collection.SparseArrayCompat

class MediaTrackRepository : MediaTrackStore {

    @SuppressLint("UseSparseArrays")
    private val mediaTracks: MutableMap<Int, MutableList<MediaTrack>> =
        HashMap()
    /**
     * Maps a track type to its saved index; only type 1 is ever written.
     */
    private val lastKnownMediaTrackIndex = SparseArrayCompat<Int>()
    private var lastKnownLanguage: String? = null
    override var selectedLanguage: String? = null
        private set
    /**
     * A disabled track counts as having no language.
     */
    private fun languageOf(track: MediaTrack): String? {
        return if (track.isEnabled) track.languageIso else null
    }

    override val subtitleLanguage: String?
        get() {
            val subtitleTrack = getSelectedTrack(3)
            return subtitleTrack?.let { languageOf(it) }
        }

    /**
     * For a type that has no list it returns a new empty list that is not stored, so adding to it
     * registers nothing.
     */
    override fun getTracks(trackType: Int): MutableList<MediaTrack> {
        var tracks = mediaTracks[trackType]
        if (tracks == null) {
            tracks = ArrayList()
        }
        return tracks
    }

    /**
     * Keys stay, and each list is emptied in place, so lists handed out earlier become empty.
     */
    override fun clear() {
        for (key in mediaTracks.keys) {
            val tracks = mediaTracks[key]
            tracks?.clear()
        }
    }

    /**
     * Returns the position of the first enabled track, e.g. [disabled, enabled, enabled] gives 1;
     * -1 if the type has no list or no track is enabled.
     */
    override fun findEnabledIndex(trackType: Int): Int {
        val tracks = mediaTracks[trackType] ?: return -1

        var index = 0
        for (track in tracks) {
            if (track.isEnabled) {
                return index
            }
            index++
        }

        return -1
    }

    /**
     * -1 until rememberSelectedIndex has stored a value.
     */
    override fun getLastKnownIndex(trackType: Int): Int {
        return lastKnownMediaTrackIndex.get(trackType, -1)
    }

    override fun getLastKnownLanguage(): String? = lastKnownLanguage

    /**
     * Only type 3 is recorded, and its language is taken even if the track is disabled; a null
     * track resets it to null.
     */
    override fun putTrack(trackType: Int, track: MediaTrack?) {
        if (trackType == 3) {
            selectedLanguage = track?.languageIso
        }
    }

    /**
     * Stores -1 and a null language when no type-1 track is enabled.
     */
    override fun rememberSelectedIndex() {
        lastKnownMediaTrackIndex.put(1, findEnabledIndex(1))
        lastKnownLanguage = getSelectedTrack(1)?.let { languageOf(it) }
    }

    override fun getTrackList(trackType: Int): MutableList<MediaTrack>? {
        return mediaTracks[trackType]
    }

    /**
     * Returns null when the type has no enabled track.
     */
    fun getSelectedTrack(trackType: Int): MediaTrack? {
        val index = findEnabledIndex(trackType)
        if (index <= -1) {
            return null
        }

        val tracks = getTracks(trackType)
        if (index >= tracks.size) {
            return null
        }

        val track = tracks[index]
        return if (track.isEnabled) {
            track
        } else null
    }

    /**
     * Runs after the property initializers above, so mediaTracks already exists.
     */
    init {
        mediaTracks[1] = ArrayList()
        mediaTracks[3] = ArrayList()
        mediaTracks[2] = ArrayList()
    }
}
