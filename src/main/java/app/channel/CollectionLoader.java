package app.channel;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.a_2;

import p0.c_2;

public abstract class CollectionLoader<COLLECTION> implements BaseCollectionLoader.CollectionCallback<COLLECTION> {
    protected final Context context;
    private final BaseCollectionLoader<COLLECTION> loader;
    private final a_2 loaderManager;
    private c_2.c_3<Cursor> cursorCallbacks;
    private c_2<Cursor> cursorLoader;

    CollectionLoader(Context context, a_2 loaderManager, int loaderId) {
        this.context = context;
        this.loaderManager = loaderManager;
        loader = createLoader(loaderId);
        loader.setCallback(this);
    }

    CollectionLoader(Context context, int loaderId) {
        this.context = context;
        this.loaderManager = null;
        loader = createLoader(loaderId);
        loader.setCallback(this);
        // Without a loader manager, finished loads are forwarded to the collection loader directly
        cursorCallbacks = (source, data) -> loader.b(source, data);
    }

    protected abstract BaseCollectionLoader<COLLECTION> createLoader(int loaderId);

    public void load() {
        startLoading(new Bundle());
    }

    protected void startLoading(Bundle args) {
        if (loaderManager != null) {
            loaderManager.e(loader.getLoaderId(), args, loader);
        } else {
            cursorLoader = loader.createCursorLoader(args);
            cursorLoader.v(loader.getLoaderId(), cursorCallbacks);
            cursorLoader.y();
        }
    }

    protected COLLECTION getCollection() {
        return loader.currentCollection();
    }
}
