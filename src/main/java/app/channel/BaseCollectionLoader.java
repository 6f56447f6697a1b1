/*
 * Wraps the Cursor callbacks for one loader id. onCreateLoader hands off to createCursorLoader,
 * and onLoadFinished turns the cursor into a typed collection through parseCollection and stores
 * it. It then runs the onCollectionLoaded hook and passes the old and new collections to the
 * registered callback. Loads for other ids are ignored.
 */
package app.channel;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.content.Loader;

abstract class BaseCollectionLoader<COLLECTION> implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {
    private final int loaderId;
    private COLLECTION collection;
    private CollectionCallback<COLLECTION> callback;

    BaseCollectionLoader(int loaderId) {
        this.loaderId = loaderId;
        // This runs during construction, before a subclass's own fields are assigned, so
        // parseCollection must accept a null cursor without touching them; the result seeds
        // currentCollection before any load.
        collection = parseCollection(null);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id != loaderId) {
            return null;
        }

        return createCursorLoader(args);
    }

    protected abstract Loader<Cursor> createCursorLoader(Bundle args);

    public COLLECTION currentCollection() {
        return collection;
    }

    int getLoaderId() {
        return loaderId;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() != loaderId) {
            return;
        }

        // With no callback set, the cursor is never parsed and the stored collection stays
        // unchanged.
        if (callback != null) {
            final COLLECTION old = collection;
            onCollectionLoaded(collection = parseCollection(data));
            callback.onCollectionChanged(old, collection);
        }
    }

    protected abstract COLLECTION parseCollection(Cursor cursor);

    protected void onCollectionLoaded(COLLECTION result) {
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public void setCallback(CollectionCallback<COLLECTION> listener) {
        this.callback = listener;
    }

    public interface CollectionCallback<COLLECTION> {
        void onCollectionChanged(COLLECTION oldCollection, COLLECTION newCollection);
    }
}
