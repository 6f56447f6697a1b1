/*
 * Owns a BaseCollectionLoader and registers itself as that loader's callback. Loads start in one
 * of two ways: through a LoaderManager when one was given, or by creating and starting a cursor
 * loader directly and forwarding its results. Subclasses supply the loader through createLoader
 * and read the latest result through getCollection.
 */
package app.channel;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

public abstract class CollectionLoader<COLLECTION> implements BaseCollectionLoader.CollectionCallback<COLLECTION> {
    protected final Context context;
    private final BaseCollectionLoader<COLLECTION> loader;
    private final LoaderManager loaderManager;
    private Loader.OnLoadCompleteListener<Cursor> cursorCallbacks;
    private Loader<Cursor> cursorLoader;

    CollectionLoader(Context context, LoaderManager loaderManager, int loaderId) {
        this.context = context;
        this.loaderManager = loaderManager;
        // createLoader runs inside this constructor, before subclass field initializers, so
        // implementations must not rely on subclass fields yet.
        loader = createLoader(loaderId);
        loader.setCallback(this);
    }

    CollectionLoader(Context context, int loaderId) {
        this.context = context;
        this.loaderManager = null;
        loader = createLoader(loaderId);
        loader.setCallback(this);
        // Without a loader manager, finished loads are forwarded to the collection loader directly
        cursorCallbacks = (source, data) -> loader.onLoadFinished(source, data);
    }

    protected abstract BaseCollectionLoader<COLLECTION> createLoader(int loaderId);

    public void load() {
        startLoading(new Bundle());
    }

    protected void startLoading(Bundle args) {
        if (loaderManager != null) {
            // initLoader reuses an existing loader with this id, so new args take effect only on
            // the first call.
            loaderManager.initLoader(loader.getLoaderId(), args, loader);
        } else {
            cursorLoader = loader.createCursorLoader(args);
            cursorLoader.registerListener(loader.getLoaderId(), cursorCallbacks);
            cursorLoader.startLoading();
        }
    }

    protected COLLECTION getCollection() {
        return loader.currentCollection();
    }
}
