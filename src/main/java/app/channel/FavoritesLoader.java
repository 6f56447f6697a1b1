/*
 * Queries every channel with the default availabilities, ordered by number, and from them derives
 * the channels that carry a favorite order. Each load clears and refills the channel list, the
 * favorites list and a group list that ends up holding one "Favorites" group. Each load also
 * caches the channels by id for getChannel. Observers are told of changes through
 * onCollectionChanged. The static helpers at the end let the anonymous inner loader reach this
 * instance's private lists and methods.
 */
package app.channel;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import app.data.ChannelCursorMapper;
import app.data.ChannelProviderContract;
import app.data.NetworkState;

import app.recording.settings.ChannelCursorRepository;
import app.recording.settings.ChannelData;
import app.recording.settings.ChannelDataGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mg.telma.tvplay.R;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import session2.SessionManager;

public class FavoritesLoader extends ChannelDataLoader {
    /**
     * Every channel from every loaded group, in cursor order.
     */
    private final List<ChannelData> channels = new ArrayList<>();
    /**
     * Only channels whose getHasFavoriteOrder is true, sorted by favorite order after each load.
     */
    private final List<ChannelData> favoriteChannels = new ArrayList<>();
    private final List<ChannelDataGroup> channelGroups = new ArrayList<>();
    private final Set<ChannelsObserver> observers = new HashSet<>();

    public FavoritesLoader(
            Context context,
            ChannelCursorMapper channelCursorMapper,
            SessionManager sessionManager,
            NetworkState networkState
    ) {
        super(context, 100, channelCursorMapper, sessionManager, networkState);
    }

    /**
     * Sorts ascending by favorite order. For example, orders 3 and 5 give -2, so the channel with
     * 3 comes first.
     */
    private static int compareByNumber(final ChannelData left, final ChannelData right) {
        return left.getFavoriteOrder() - right.getFavoriteOrder();
    }

    private void sortByNumber(List<ChannelData> channels) {
        Collections.sort(channels, FavoritesLoader::compareByNumber);
    }

    private void resetLists() {
        channels.clear();
        favoriteChannels.clear();
        channelGroups.clear();
    }

    @Override
    protected BaseCollectionLoader<List<? extends ChannelDataGroup>> createLoader(int loaderId) {
        // The query never filters on favorites and sorts by "number ASC". Favorites are picked out
        // afterwards in memory.
        return new BaseCollectionLoader<List<? extends ChannelDataGroup>>(loaderId) {
            @Override
            protected Loader<Cursor> createCursorLoader(Bundle args) {
                return new CursorLoader(
                        context,
                        ChannelProviderContract.ChannelsWithQualitiesTable.CONTENT_URI,
                        ChannelProviderContract.PROJECTION,
                        ChannelQueries.buildSelection(false, ChannelCursorRepository.DEFAULT_AVAILABILITIES, null),
                        null,
                        ChannelQueries.buildSortOrder(false));
            }

            @Override
            protected void onCollectionLoaded(List<? extends ChannelDataGroup> result) {
                super.onCollectionLoaded(result);
                // The lists are cleared first so that a reload replaces the previous contents
                // instead of appending to them.
                resetState(FavoritesLoader.this);
                for (ChannelDataGroup group : result) {
                    addToChannelCache(indexChannelsById(group.getChannelDataList()));
                    channelsOf(FavoritesLoader.this).addAll(group.getChannelDataList());

                    // Keeps only the channels that have a favorite order. A channel is added once
                    // per group it appears in.
                    favoritesOf(FavoritesLoader.this).addAll(distinctOf(FavoritesLoader.this, group.getChannelDataList()));
                }
                // Favorites are sorted once, after all groups are gathered, so the order spans
                // groups rather than staying within each group.
                sortOf(FavoritesLoader.this, favoritesOf(FavoritesLoader.this));
                // Wraps the favorites list itself in the group, under the localized "Favorites"
                // title.
                groupsOf(FavoritesLoader.this).add(new ChannelDataGroup(context.getString(R.string.Favorites), favoritesOf(FavoritesLoader.this)));
            }

            @Override
            protected List<ChannelDataGroup> parseCollection(Cursor data) {
                // A null cursor yields an empty list instead of reaching the cursor extractor.
                if (data == null) {
                    return new ArrayList<>();
                }
                return getChannelCursorExtractor().groupChannels(data);
            }
        };
    }

    /**
     * Returns an immutable copy of the channels that have a favorite order. Duplicates are not
     * removed.
     */
    private List<ChannelData> distinctBy(List<ChannelData> channels) {
        return ImmutableList.copyOf(Collections2.filter(channels, ChannelData::getHasFavoriteOrder));
    }

    public void removeObserver(ChannelsObserver observer) {
        observers.remove(observer);
    }

    public void addObserver(ChannelsObserver observer) {
        observers.add(observer);
    }

    @Override
    public void onCollectionChanged(List<? extends ChannelDataGroup> oldCollection, List<? extends ChannelDataGroup> newCollection) {
        // Iterates over a copy, so an observer can add or remove observers from inside its
        // callback without a ConcurrentModificationException.
        for (ChannelsObserver observer : new ArrayList<>(observers)) {
            observer.onChannelsChanged(FavoritesLoader.this);
        }
    }

    public List<ChannelDataGroup> getLoadedGroups() {
        // An unchecked raw cast of the base collection.
        return (List) getCollection();
    }

    public List<ChannelData> getChannels() {
        return channels;
    }

    @Deprecated
    public ChannelData getChannel(String channelId) {
        // Looks the id up in the cache filled by onCollectionLoaded and casts the result.
        return (ChannelData) getChannelCache().get(channelId);
    }

    public List<ChannelDataGroup> getChannelGroups() {
        return channelGroups;
    }

    public interface ChannelsObserver {
        void onChannelsChanged(FavoritesLoader loader);
    }

    /**
     * These package-level accessors hand the inner loader the outer instance's private state.
     */
    static List channelsOf(FavoritesLoader loader) {
        return loader.channels;
    }

    static List groupsOf(FavoritesLoader loader) {
        return loader.channelGroups;
    }

    static List favoritesOf(FavoritesLoader loader) {
        return loader.favoriteChannels;
    }

    static void resetState(FavoritesLoader loader) {
        loader.resetLists();
    }

    static List distinctOf(FavoritesLoader loader, List channelDataList) {
        return loader.distinctBy(channelDataList);
    }

    static void sortOf(FavoritesLoader loader, List distinct) {
        loader.sortByNumber(distinct);
    }
}
