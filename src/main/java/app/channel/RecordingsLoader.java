/*
 * Loads recordings from the recordings content URI, sorted by start time descending, through a
 * cursor loader. The loader is configured only by bundle entries: uri, selection, selection_args
 * and sortOrder. buildArgs omits blank or empty values, so the cursor loader receives null for
 * them. The cursor is mapped to RecordingInfo objects and handed to the parent's change handling.
 */
package app.channel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lanvonex.core.model.RecordingInfo;

import app.data.RecordingCursorMapper;
import app.data.RecordingsContract;
import app.data.StringResolver;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

public class RecordingsLoader extends RecordingCollectionLoader {
    public static final String TAG = "j";

    private final StringResolver stringUtils;

    public RecordingsLoader(Context context, androidx.loader.app.LoaderManager loaderManager, StringResolver stringUtils) {
        super(context, loaderManager);
        this.stringUtils = stringUtils;
    }

    @Override
    protected BaseCollectionLoader<List<RecordingInfo>> createLoader(int loaderId) {
        return new BaseCollectionLoader<List<RecordingInfo>>(loaderId) {
            @Override
            protected Loader<Cursor> createCursorLoader(Bundle args) {
                Logger.logDebug(TAG, "create cursorloader");
                // Keys absent from the bundle read as null, so the query has no selection or sort.
                // The null projection requests all columns.
                return new CursorLoader(context, (Uri) args.getParcelable("uri"), null, args.getString("selection"), args.getStringArray("selection_args"), args.getString("sortOrder"));
            }

            @Override
            protected List<RecordingInfo> parseCollection(Cursor data) {
                Logger.logDebug(TAG, "create collection");
                // A null cursor gives an empty list instead of calling the mapper.
                if (data == null) {
                    return new ArrayList<>();
                }
                return RecordingCursorMapper.toRecordingList(data);
            }
        };
    }

    private Bundle buildArgs(Uri uri, String selection, String sortOrder, String[] selectionArgs) {
        final Bundle args = createArgs(uri);
        // isBlank decides whether the selection is stored. A skipped value stays unset and later
        // reads as null.
        if (!stringUtils.isBlank(selection)) {
            args.putString("selection", selection);
        }
        if (selectionArgs != null && selectionArgs.length > 0) {
            args.putStringArray("selection_args", selectionArgs);
        }
        if (!stringUtils.isBlank(sortOrder)) {
            args.putString("sortOrder", sortOrder);
        }
        return args;
    }

    private void loadRecordings(Uri uri, String selection, String sortOrder) {
        // This path never sets selection arguments.
        startLoading(buildArgs(uri, selection, sortOrder, null));
    }

    @Override
    public void load() {
        // Loads every recording, newest start first.
        loadRecordings(RecordingsContract.CONTENT_URI, null, "start DESC");
    }
}
