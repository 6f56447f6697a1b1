/*
 * Keeps the track and listener state shared by cast players, while subclasses implement
 * refreshState and supply track data. Subclasses pass raw MediaTrackItem lists to setAudioTracks
 * and setSubtitleTracks, which rebuild MediaTrack lists in a map keyed by track type. getTracks
 * and the lookup methods read that map. A requested audio index or subtitle language is held as a
 * pending value, and applyPendingAudioIndex or applyPendingSubtitle clears it once isTrackSelected
 * returns true.
 */
package app.watch;

import android.annotation.SuppressLint;

import app.core.ZapiImageUrlFactory;
import app.player.playback.TimeshiftSource;
import app.core.PlayerSettings;
import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelData;
import app.toast.SystemClock2;

import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.player.BasePlayable;
import com.lanvonex.core.player.Releasable;
import com.lanvonex.mobile.models.cast.MediaTrackItem;

import logging.Logger;

import playback2.PlayerStateListener;
import player.api.Player2;
import player.api.StreamingListener;
import player.api.StreamingPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class CastPlayerBase implements StreamingPlayer, Player2 {
    private static final String TAG = "r";
    /**
     * Copy-on-write sets ignore duplicates and can be iterated while listeners are added or
     * removed.
     */
    protected final Set<StreamingListener> listeners = new CopyOnWriteArraySet<>();
    protected final Set<PlayerStateListener> stateListeners = new CopyOnWriteArraySet<>();
    protected Map<String, ChannelData> sourceMap;
    public BasePlayable player;
    /**
     * Starts at -1, which means no position has been set; getCurrentPosition returns it after
     * refreshState.
     */
    protected long position = -1;
    /**
     * Pending audio track index, where -1 means none; setVolume sets it and applyPendingAudioIndex
     * clears it.
     */
    protected int audioIndex = -1;
    protected int subtitleIndex = -1;
    /**
     * Pending subtitle language set by setStreamId; applyPendingSubtitle clears it once the
     * matching track is selected.
     */
    protected String subtitleLanguage = null;
    protected String audioLanguage = null;
    // keyed by track type: 1 audio, 2 and 3 subtitles
    @SuppressLint({"UseSparseArrays"})
    private final Map<Integer, List<MediaTrack>> tracksByType = new HashMap();
    private List<MediaTrackItem> audioItems = new ArrayList();
    private List<MediaTrackItem> subtitleItems = new ArrayList();
    private String subtitleTrackId = null;

    private String audioTrackId = null;
    /**
     * Each item becomes an audio/mp4 MediaTrack with its id and language code, enabled when its id
     * equals audioTrackId; with a null audioTrackId none is enabled.
     */
    private List<MediaTrack> createAudioTracks(List<MediaTrackItem> list) {
        ArrayList arrayList = new ArrayList();
        for (MediaTrackItem mediaTrackItem : list) {
            arrayList.add(new MediaTrack(
                    "audio/mp4",
                    mediaTrackItem.getId(),
                    mediaTrackItem.getLanguageCode(),
                    isAudioSelected(mediaTrackItem.getId())));
        }
        return arrayList;
    }

    private List<MediaTrack> createSubtitleTracks(List<MediaTrackItem> list) {
        ArrayList arrayList = new ArrayList();
        for (MediaTrackItem mediaTrackItem : list) {
            String language = null;
            // Example: an item with id subtitle-off, or with language code off, gets language
            // subtitle-off; any other item keeps its own code, and one with a null code stays null
            // and is skipped below.
            if (!"subtitle-off".equals(mediaTrackItem.getId())
                    && !"off".equals(mediaTrackItem.getLanguageCode())) {
                if (mediaTrackItem.getLanguageCode() != null) {
                    language = mediaTrackItem.getLanguageCode();
                }
            } else {
                language = "subtitle-off";
            }
            // items without a language are skipped
            if (language != null) {
                arrayList.add(new MediaTrack(
                        "application/mp4",
                        mediaTrackItem.getId(),
                        language,
                        isSubtitleSelected(mediaTrackItem.getId())));
            }
        }
        return arrayList;
    }

    private boolean isAudioSelected(String trackId) {
        String selectedId = this.audioTrackId;
        // A null selected id means nothing is selected, so no track id matches.
        if (selectedId == null) {
            return false;
        }
        return selectedId.equals(trackId);
    }

    private boolean isSubtitleSelected(String trackId) {
        String selectedId = this.subtitleTrackId;
        if (selectedId == null) {
            return false;
        }
        return selectedId.equals(trackId);
    }

    @Override
    public final void addListener(PlayerStateListener listener) {
        // Set.add returns false for a duplicate, so the debug line is written only for a newly
        // added listener.
        if (listener != null && this.stateListeners.add(listener)) {
            Logger.logDebug(TAG, "Successfully added the new PlayerStateListener: " + listener);
        }
    }

    @Override
    public final void addStreamingListener(StreamingListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public CastPlayerBase(
            ZapiImageUrlFactory zapiImageUrlFactory,
            PlayerSettings playerSettings,
            SystemClock2 clock,
            ChannelData.ChannelDataFactory channelDataFactory,
            ChannelAvailabilityChecker channelAvailabilityChecker,
            ChannelLogoUriFactory channelLogoUriFactory
    ) {
        Bitrate bitrate = Bitrate.HIGH;
        // Seeds empty lists for types 1, 2 and 3, so getTracks returns a non-null list for each of
        // them.
        this.tracksByType.put(1, new ArrayList());
        this.tracksByType.put(3, new ArrayList());
        this.tracksByType.put(2, new ArrayList());
    }

    final void resetTracks() {
        // These fields hold the lists passed to setAudioTracks and setSubtitleTracks, so clear
        // empties those same list objects; the per-type lists are replaced rather than cleared.
        this.audioItems.clear();
        this.subtitleItems.clear();
        this.audioTrackId = null;
        this.subtitleTrackId = null;
        this.tracksByType.put(1, new ArrayList());
        this.tracksByType.put(3, new ArrayList());
        this.tracksByType.put(2, new ArrayList());
    }

    public final String getSelectedAudioLanguage() {
        List<MediaTrackItem> list = this.audioItems;
        // Returns an empty string when there are no items, no selected id, no item with that id,
        // or no language on that item; for example, items a/en and b/de with audioTrackId b give
        // de.
        if (list != null && !list.isEmpty()) {
            String trackId = this.audioTrackId;
            if (trackId == null || trackId.isEmpty()) {
                return "";
            }
            for (MediaTrackItem mediaTrackItem : this.audioItems) {
                if (mediaTrackItem.getId() != null && mediaTrackItem.getId().equals(this.audioTrackId)) {
                    return mediaTrackItem.getLanguageCode() != null ? mediaTrackItem.getLanguageCode() : "";
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Returns the position of the first enabled track in the list of type i, or -1 when that type
     * has no list, the list is empty or no track is enabled.
     */
    public final int findEnabledTrackIndex(int i) {
        List<MediaTrack> tracks = getTracks(i);
        if (tracks != null) {
            if (!tracks.isEmpty()) {
                for (int index = 0; index < tracks.size(); index++) {
                    if (tracks.get(index).isEnabled()) {
                        return index;
                    }
                }
                return -1;
            }
        }
        return -1;
    }

    public String getEnabledSubtitleLanguage() {
        // The constructor, resetTracks and setSubtitleTracks each put a list for type 3, so this
        // list is non-null; the result is the first enabled track's language, or null.
        List<MediaTrack> tracks = getTracks(3);
        for (MediaTrack it : tracks) {
            if (it != null && it.isEnabled()) {
                return it.getLanguageIso();
            }
        }
        return null;
    }

    /**
     * only gets concrete cast source
     */
    protected PlayerSettings getCastSource(BasePlayable playerType) {
        // Only a TimeshiftSource yields settings; any other playable, including null, gives null.
        if (playerType instanceof TimeshiftSource) {
            return ((TimeshiftSource) playerType).getTimeshiftSettings();
        }
        return null;
    }

    @Override
    public final void setVolume(int i) {
        // Stores the argument as the pending audio index that applyPendingAudioIndex consumes.
        this.audioIndex = i;
    }

    @Override
    public final void removeStreamingListener(StreamingListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    protected final void applyPendingAudioIndex() {
        int i = this.audioIndex;
        // A negative value means nothing is pending; when isTrackSelected returns false, the index
        // stays pending for a later call.
        if (i >= 0 && isTrackSelected(1, i)) {
            this.audioIndex = -1;
        }
    }

    protected final void applyPendingSubtitle() {
        if (this.subtitleLanguage != null) {
            // Only the first track whose language matches is tried; if it is not selected, the
            // language stays pending for the next call.
            List<MediaTrack> tracks = getTracks(3);
            int i = 0;
            int size = tracks.size();
            while (i < size) {
                MediaTrack mediaTrack = tracks.get(i);
                if (mediaTrack != null && this.subtitleLanguage.equals(mediaTrack.getLanguageIso())) {
                    if (isTrackSelected(3, i)) {
                        this.subtitleLanguage = null;
                    }
                    break;
                }
                i++;
            }
        }
    }

    public final void setSourceMap(Map<String, ChannelData> map) {
        this.sourceMap = map;
    }

    protected final void setAudioTracks(List<MediaTrackItem> list, String trackId) {
        this.audioItems = list;
        this.audioTrackId = trackId;
        // The tracks are rebuilt from the new id, so their enabled flags reflect trackId as it is
        // at this call.
        this.tracksByType.put(1, createAudioTracks(list));
    }

    // Integer.MIN_VALUE returns the tracks of all types
    @Override
    public final List<MediaTrack> getTracks(int i) {
        // Integer.MIN_VALUE joins the lists in HashMap iteration order, which is not fixed; any
        // other value returns the stored list itself, or null for an unknown type.
        if (i == Integer.MIN_VALUE) {
            ArrayList arrayList = new ArrayList();
            for (List<MediaTrack> it : this.tracksByType.values()) {
                arrayList.addAll(it);
            }
            return arrayList;
        }
        return this.tracksByType.get(i);
    }

    protected final void setSubtitleTracks(List<MediaTrackItem> list, String trackId) {
        this.subtitleItems = list;
        this.subtitleTrackId = trackId;
        // Only type 3 is rebuilt here; type 2 keeps the list it was last seeded with.
        this.tracksByType.put(3, createSubtitleTracks(list));
    }

    @Override
    public final StreamingPlayer.PlayerType getType() {
        return StreamingPlayer.PlayerType.CAST;
    }

    @Override
    public long getCurrentPosition() {
        // refreshState runs first, so a subclass can update position before it is returned.
        refreshState();
        return this.position;
    }

    @Override
    public final void removeListener(PlayerStateListener listener) {
        // The debug line is written only when the listener was actually present and removed.
        if (listener != null && this.stateListeners.remove(listener)) {
            Logger.logDebug(TAG, "Successfully removed the existing PlayerStateListener: " + listener);
        }
    }

    protected abstract void refreshState();

    @Override
    public void setStreamId(String language) {
        // The language is only recorded as pending; applyPendingSubtitle later matches it against
        // the type 3 tracks.
        this.subtitleLanguage = language;
    }

    @Override
    public boolean isPrepared() {
        // Reports prepared unconditionally, whatever state the subclass is in.
        return true;
    }

    @Override
    public final boolean isPlayingAd() {
        return false;
    }

    @Override
    public final long getBufferedPosition() {
        // The buffered position is not tracked here, so 0 is returned.
        return 0;
    }

    @Override
    public void setPlayerListener(Releasable releasable) {
    }
}
