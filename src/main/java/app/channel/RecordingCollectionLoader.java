/*
 * Keeps the latest recordings indexed by program id and pushes each change to registered
 * listeners. On each collection change it builds a map from the old list, rebuilds the current map
 * from the new list, and passes both maps plus the new list to every listener. Subclasses supply
 * the actual loader and start loads with a bundle built by createArgs.
 */
package app.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lanvonex.core.model.RecordingInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordingCollectionLoader extends CollectionLoader<List<RecordingInfo>> {
    private final List<RecordingListener> listeners = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private final Map<Long, RecordingInfo> recordingsByProgramId = new HashMap<>();

    public RecordingCollectionLoader(Context context, androidx.loader.app.LoaderManager loaderManager) {
        super(context, loaderManager, 102);
    }

    /**
     * A null list is ignored, and ids of zero or below are skipped. For ids 7, 0 and 7, the map
     * ends up with one entry, the second recording with id 7.
     */
    private void indexByProgramId(List<RecordingInfo> recordings, Map<Long, RecordingInfo> target) {
        if (recordings == null) {
            return;
        }

        for (RecordingInfo info : recordings) {
            if (info.getProgramId() > 0L) {
                target.put(info.getProgramId(), info);
            }
        }
    }

    private void notifyListeners(List<RecordingInfo> recordings, Map<Long, RecordingInfo> previousRecordings) {
        for (RecordingListener listener : listeners) {
            listener.onRecordingsUpdated(recordings, previousRecordings, this.recordingsByProgramId);
        }
    }

    /**
     * Subclasses must override this. Calling this version throws AbstractMethodError.
     */
    protected BaseCollectionLoader createLoader(int loaderId) {
        throw new AbstractMethodError();
    }

    public void addListener(RecordingListener listener) {
        listeners.add(listener);
    }

    protected Bundle createArgs(Uri contentUri) {
        Bundle args = new Bundle();
        // A null uri throws here, before any load starts.
        args.putParcelable("uri", androidx.core.util.Preconditions.checkNotNull(contentUri));
        return args;
    }

    @Override
    public void onCollectionChanged(List<RecordingInfo> oldCollection, List<RecordingInfo> newCollection) {
        // The previous index is built from the old list before the current map is cleared. This
        // lets listeners compare old and new recordings by program id.
        final Map<Long, RecordingInfo> previousProgramRecordings = new androidx.collection.ArrayMap<>();
        indexByProgramId(oldCollection, previousProgramRecordings);
        this.recordingsByProgramId.clear();
        indexByProgramId(newCollection, this.recordingsByProgramId);
        notifyListeners(newCollection, previousProgramRecordings);
    }

    /**
     * A live view of the map values, so recordings without a positive program id are not included.
     */
    public Collection<RecordingInfo> getRecordings() {
        return recordingsByProgramId.values();
    }

    public int getCount() {
        return recordingsByProgramId.size();
    }

    public void removeListener(RecordingListener listener) {
        listeners.remove(listener);
    }

    public interface RecordingListener {
        void onRecordingsUpdated(List<RecordingInfo> newRecordings,
                                 Map<Long, RecordingInfo> previousRecordingsByProgramId,
                                 Map<Long, RecordingInfo> newRecordingsByProgramId);
    }
}
