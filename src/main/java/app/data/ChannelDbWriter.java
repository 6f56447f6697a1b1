/*
 * Writes channel and quality rows through the app's content provider, turning Channel,
 * ChannelGroup and Quality models into ContentValues and queuing inserts, updates and deletes that
 * run as one applyBatch call. replaceAllChannels rebuilds the channel set from a grouped list.
 * syncPvrOnlyChannels separately maintains the channels that have PVR_ONLY qualities.
 * updateFavorites rewrites favorite positions. Each method first reads the current rows with a
 * query, then decides per cid which operations to queue. After a batch or a clear succeeds,
 * observers are notified on the ChannelsWithQualitiesTable URI.
 */
package app.data;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.data.ChannelProviderContract.ChannelsTable;
import app.data.ChannelProviderContract.ChannelsWithQualitiesTable;
import app.data.ChannelProviderContract.QualitiesTable;
import logging.Logger;

import com.lanvonex.core.model.Availability;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.core.model.Quality;
import com.lanvonex.core.model.StreamType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class ChannelDbWriter {

    /**
     * Tag passed to Logger.logDebug for every result and failure message in this class.
     */
    private static final String TAG = "r";
    private static final String[] CID_COLUMN = {"cid"};
    /**
     * Read together so updateFavorites can skip writing a favorite position that has not changed.
     */
    private static final String[] CID_FAVORITE_COLUMNS = {"cid", "favorite"};
    private static final String[] CHANNEL_ID_COLUMN = {"channel_id"};

    /**
     * Availability is embedded as a quoted SQL literal rather than a bound argument.
     * replaceAllChannels deletes only rows matching the NOT_PVR_ONLY form, while
     * syncPvrOnlyChannels deletes only rows matching this one.
     */
    private static final String PVR_ONLY_SELECTION = "availability = '" + Availability.PVR_ONLY.serialized + "'";
    private static final String NOT_PVR_ONLY_SELECTION = "availability != '" + Availability.PVR_ONLY.serialized + "'";

    /**
     * Booleans are stored as 1 or 0. The favorite column is never set here, so updating a channel
     * row with these values leaves its stored favorite position as it was.
     */
    private static ContentValues toChannelValues(String groupName, Channel channel) {
        final ContentValues contentValues = new ContentValues();

        contentValues.put("cid", channel.getCid());
        contentValues.put("group_name", groupName);
        contentValues.put("title", channel.getTitle());
        contentValues.put("recording", channel.isRecordingAvailable() ? 1 : 0);
        contentValues.put("number", channel.getNumber());
        contentValues.put("is_gt12bv", channel.isGt12BV() ? 1 : 0);

        return contentValues;
    }

    /**
     * The quality links to its channel through channel_id, which holds the channel's cid. Stream
     * types are stored as JSON array text in list order: three types become a three-element array
     * string, and an empty list becomes "[]".
     */
    private static ContentValues toQualityValues(String channelId, Quality quality) {
        final ContentValues contentValues = new ContentValues();
        JSONArray jsonStreamTypes = new JSONArray();
        for (StreamType streamType : quality.getStreamTypeList()) {
            jsonStreamTypes.put(streamType.serialized);
        }

        contentValues.put("channel_id", channelId);
        contentValues.put("level", quality.getLevel().serialized);
        contentValues.put("stream_types", jsonStreamTypes.toString());
        contentValues.put("title", quality.getTitle());
        contentValues.put("availability", quality.getAvailability().serialized);
        contentValues.put("logo_token", quality.getLogoToken());
        contentValues.put("drm_required", quality.isDrmRequired() ? 1 : 0);

        return contentValues;
    }


    /**
     * A null selection with null arguments matches every row in the channels table.
     */
    public static void clearChannels(Context context) {
        context.getContentResolver().delete(ChannelsTable.CONTENT_URI, null, null);
        notifyChannelsChanged(context);

    }

    /**
     * Deletes every quality row and notifies the same combined URI as the channel methods.
     */
    public static void clearQualities (Context context) {
        context.getContentResolver().delete(QualitiesTable.CONTENT_URI, null, null);
        notifyChannelsChanged(context);

    }



    /**
     * Worked example: the DB holds A, B and C, where C has a PVR_ONLY quality, and the list holds
     * A and D. The batch deletes all non-PVR qualities, updates A and inserts its qualities,
     * deletes B, keeps C untouched, and inserts D with its qualities.
     */
    public static void replaceAllChannels(Context context, List<ChannelGroup> allChannels) {

        // Both maps are keyed by cid and filled together. If a cid appears in two groups, the
        // later channel's values replace the earlier ones.
        final Map<String, List<ContentValues>> channelIdMap = new HashMap<>(); // cid -> qualities
        final Map<String, ContentValues> contentValuesMap = new HashMap<>(); // cid -> channel
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>(); // operations on contentProvider db

        final Set<String> pvrOnlyExistingChannelsIds = new HashSet<>(); // channels which are already in db with availability PVR_ONLY

        // Collect db operations in maps
        for (ChannelGroup group : allChannels) {
            for (Channel channel : group.getChannelList()) {
                final List<ContentValues> qualityContentValueList = new ArrayList<>(channel.getQualityList().size());
                for (Quality quality : channel.getQualityList()) {
                    final ContentValues qualityContentValues = toQualityValues(channel.getCid(), quality);
                    qualityContentValueList.add(qualityContentValues);
                }

                final ContentValues channelValues = toChannelValues(group.getName(), channel);
                contentValuesMap.put(channel.getCid(), channelValues);
                channelIdMap.put(channel.getCid(), qualityContentValueList);
            }
        }

        //Delete all not pvr_only qualities from DB
        ops.add(ContentProviderOperation.newDelete(QualitiesTable.CONTENT_URI)
                .withSelection(NOT_PVR_ONLY_SELECTION, null)
                .withYieldAllowed(true)
                .build());

        // Find all pvr only qualities in DB
        Cursor query = context.getContentResolver().query(QualitiesTable.CONTENT_URI, CHANNEL_ID_COLUMN, PVR_ONLY_SELECTION, null, null);
        // This cursor reads the table before the batch runs. The ids it collects are therefore
        // channels whose PVR_ONLY qualities survive the queued delete of non-PVR rows.
        if (query != null) {
            if (query.moveToFirst()) { // some channels already in db
                do {
                    // A channel with several PVR_ONLY qualities repeats here, and the set keeps it
                    // once.
                    String cidVal = query.getString(query.getColumnIndexOrThrow("channel_id"));
                    pvrOnlyExistingChannelsIds.add(cidVal);
                } while (query.moveToNext());
            }
            query.close();
        }

        // Find all channels that are already in DB.
        // If that channel is missing from WE response and the quality availability is not PVR_ONLY in DB the channel should be deleted.
        // If that channel is present in WE response we should update all channel and quality fields from WE response in DB.
        Cursor query1 = context.getContentResolver().query(ChannelsTable.CONTENT_URI, CID_COLUMN, null, null, null);
        // Every channel row is read, whatever its qualities' availability.
        if (query1 != null) {
            if (query1.moveToFirst()) { // some channels already in db
                do {
                    final String cidVal = query1.getString(query1.getColumnIndexOrThrow("cid"));

                    if (!contentValuesMap.containsKey(cidVal) && !pvrOnlyExistingChannelsIds.contains(cidVal)) { // channel is missing in WE response and quality availability is not PVR_ONLY in DB -> delete channel
                        ops.add(ContentProviderOperation.newDelete(ChannelsTable.CONTENT_URI)
                                .withSelection("cid = ?", new String[]{cidVal})
                                .build());
                    } else if (contentValuesMap.containsKey(cidVal)) { // channel is present in WE response -> update all channel and quality fields in DB
                        // The channel's old non-PVR qualities are removed by the delete queued
                        // first, so these inserts replace them rather than duplicate them. The
                        // channel's PVR_ONLY qualities stay alongside the new rows.
                        ops.add(ContentProviderOperation.newUpdate(ChannelsTable.CONTENT_URI)
                                .withSelection("cid = ?", new String[]{cidVal})
                                .withValues(contentValuesMap.get(cidVal))
                                .build());
                        // Never null here, because every cid in contentValuesMap was put into
                        // channelIdMap in the same loop pass.
                        for (ContentValues qualityCv : channelIdMap.get(cidVal)) {
                            ops.add(ContentProviderOperation.newInsert(QualitiesTable.CONTENT_URI)
                                    .withValues(qualityCv)
                                    .build());
                        }
                    }
                    // The channel is present in DB and removed from the channels to be inserted map

                    contentValuesMap.remove(cidVal);
                } while (query1.moveToNext());
            }

            query1.close();
        }

        // Remaining channel that are not already present in db -> insert them
        for (ContentValues cvChannel : contentValuesMap.values()) {
            // Only cids not found in the channels table remain in the map at this point. Each
            // channel row is queued before its own qualities.
            ops.add(ContentProviderOperation.newInsert(ChannelsTable.CONTENT_URI)
                    .withValues(cvChannel)
                    .build());

            // Insert related qualities
            final List<ContentValues> quals = channelIdMap.get(cvChannel.getAsString("cid"));
            for (ContentValues cvQuality: quals) {
                ops.add(ContentProviderOperation.newInsert(QualitiesTable.CONTENT_URI)
                        .withValues(cvQuality)
                        .build());
            }
        }

        // Execute operations
        try {
            // Operations run in list order, so the first delete cannot remove qualities inserted
            // later in the same batch. On an exception the error is only logged, no notification
            // is sent, and the caller is not told.
            context.getContentResolver().applyBatch("channel.provider.tvapp.example", ops);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception while channels delete/update: " + e.getMessage());
        }
    }

    /**
     * Worked example: existing PVR-only channels are P and Q, and the list holds Q and R. The
     * batch deletes P, updates Q, replaces Q's PVR_ONLY qualities with its new ones, and inserts R
     * with its qualities.
     */
    public static void syncPvrOnlyChannels(Context context, List<Channel> pvrOnlyChannels) {
        // A null or empty list returns before any query. Existing PVR-only channels are therefore
        // kept, not deleted.
        if (pvrOnlyChannels == null || pvrOnlyChannels.isEmpty()) {
            return;
        }

        final Map<String, List<ContentValues>> channelIdMap = new HashMap<>(); // cid -> qualities
        final Map<String, ContentValues> contentValuesMap = new HashMap<>(); // cid -> channel
        // Keeps the input order for inserts. A cid listed twice appears here twice.
        final List<String> channelCidsToInsert = new ArrayList<>();
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>(); // operations on contentProvider db

        // Collect db operations in maps
        for (Channel channel : pvrOnlyChannels) {
            final List<ContentValues> qualityContentValueList = new ArrayList<>(channel.getQualityList().size());
            for (Quality quality : channel.getQualityList()) {
                final ContentValues qualityContentValues = toQualityValues(channel.getCid(), quality);
                qualityContentValueList.add(qualityContentValues);
            }

            // These channels are stored with an empty group_name.
            final ContentValues channelValues = toChannelValues("", channel);
            contentValuesMap.put(channel.getCid(), channelValues);
            channelCidsToInsert.add(channel.getCid());
            channelIdMap.put(channel.getCid(), qualityContentValueList);
        }

        // Each id here has at least one PVR_ONLY quality in the DB and appears once.
        final ArrayList<String> pvrOnlyExistingChannelsIds = queryPvrOnlyChannelIds(context);
        for (String pvrOnlyExistingChannelsId : pvrOnlyExistingChannelsIds) {
            if (!contentValuesMap.containsKey(pvrOnlyExistingChannelsId)) {
                ops.add(ContentProviderOperation.newDelete(ChannelsTable.CONTENT_URI)
                        .withSelection("cid = ?", new String[]{pvrOnlyExistingChannelsId})
                        .build());
            } else {
                ops.add(ContentProviderOperation.newUpdate(ChannelsTable.CONTENT_URI)
                        .withSelection("cid = ?", new String[]{pvrOnlyExistingChannelsId})
                        .withValues(contentValuesMap.get(pvrOnlyExistingChannelsId))
                        .build());
                // Only this channel's PVR_ONLY qualities are removed, and its rows with other
                // availabilities stay. It then receives every quality from the new channel,
                // whatever its availability.
                ops.add(ContentProviderOperation.newDelete(QualitiesTable.CONTENT_URI)
                        .withSelection("channel_id = ? AND " + PVR_ONLY_SELECTION, new String[]{pvrOnlyExistingChannelsId})
                        .build());
                for (ContentValues qualityCv : channelIdMap.get(pvrOnlyExistingChannelsId)) {
                    ops.add(ContentProviderOperation.newInsert(QualitiesTable.CONTENT_URI)
                            .withValues(qualityCv)
                            .build());
                }
            }
            // List.remove(Object) drops only the first matching entry and does nothing if the id
            // is absent.
            channelCidsToInsert.remove(pvrOnlyExistingChannelsId);
        }

        // Insert channel to db
        for (String cidToInsert : channelCidsToInsert) {
            final ContentValues cvChannel = contentValuesMap.get(cidToInsert);
            ops.add(ContentProviderOperation.newInsert(ChannelsTable.CONTENT_URI)
                    .withValues(cvChannel)
                    .build());

            // Insert related qualities
            final List<ContentValues> quals = channelIdMap.get(cvChannel.getAsString("cid"));
            for (ContentValues cvQuality: quals) {
                ops.add(ContentProviderOperation.newInsert(QualitiesTable.CONTENT_URI)
                        .withValues(cvQuality)
                        .build());
            }
        }

        // Execute operations
        try {
            // The result array has one entry per queued operation, so the logged count equals
            // ops.size().
            final ContentProviderResult[] contentProviderResults = context.getContentResolver().applyBatch("channel.provider.tvapp.example", ops);
            Logger.logDebug(TAG, "insertPvrOnlyChannels operations done: " + contentProviderResults.length);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception while pvr only channels delete/update: " + e.getMessage());
        }
    }

    private static void notifyChannelsChanged(Context context) {
        // Observers registered on this combined URI are notified, even though the writes go to the
        // separate channel and quality tables.
        context.getContentResolver().notifyChange(ChannelsWithQualitiesTable.CONTENT_URI, null);
    }

    /**
     * Returns distinct channel ids in cursor order. The contains check keeps each id once at the
     * cost of a linear scan per row.
     */
    private static ArrayList<String> queryPvrOnlyChannelIds(Context context) {
        final ArrayList<String> pvrOnlyChannels = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(QualitiesTable.CONTENT_URI, CHANNEL_ID_COLUMN, PVR_ONLY_SELECTION, null, null);

        if (cursor != null) {
            // Checks the count first so that the do-while never reads from an empty cursor.
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String channelId = cursor.getString(cursor.getColumnIndexOrThrow("channel_id"));

                    if (!pvrOnlyChannels.contains(channelId)) {
                        pvrOnlyChannels.add(channelId);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return pvrOnlyChannels;
    }

    /**
     * @param cidFavorites : favorite cids; each one's position in the list is stored as its favorite value
     */
    public static void updateFavorites(Context context, List<String> cidFavorites) {
        // cidFavorites must not be null. Example: the list is [X, Y, Z], and the DB has Y at 0 and
        // W at 1. Y is moved to 1, W is set to -1, and X and Z are written as 0 and 2.
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>(); // operations on contentProvider db
        // The set starts as every target cid. It shrinks as DB rows are seen, leaving only the
        // cids that are not yet favorites.
        final Set<String> newFavorites = new HashSet<>(cidFavorites.size());
        newFavorites.addAll(cidFavorites);
        // A favorite value of -1 marks a non-favorite, so only current favorites are read.
        final Cursor query1 = context.getContentResolver().query(ChannelsTable.CONTENT_URI, CID_FAVORITE_COLUMNS,
                "favorite != -1", null, null);

        if (query1 != null) {
            if (query1.moveToFirst()) { // some channels already in db
                do {
                    final String cidVal = query1.getString(query1.getColumnIndexOrThrow("cid"));
                    final int favorite = query1.getInt(query1.getColumnIndexOrThrow("favorite"));

                    if (!newFavorites.contains(cidVal)) {
                        ops.add(ContentProviderOperation.newUpdate(ChannelsTable.CONTENT_URI)
                                .withSelection("cid = ?", new String[]{cidVal})
                                .withValue("favorite", -1)
                                .build());
                    } else {
                        // indexOf returns the first position of a cid. Only a changed position
                        // queues an update.
                        final int newIndex = cidFavorites.indexOf(cidVal);
                        if (favorite != newIndex) {
                            ops.add(ContentProviderOperation.newUpdate(ChannelsTable.CONTENT_URI)
                                    .withSelection("cid = ?", new String[]{cidVal})
                                    .withValue("favorite", newIndex)
                                    .build());
                        }
                    }
                    // Removed in both branches, so no cid already handled is written again below.
                    newFavorites.remove(cidVal);
                } while (query1.moveToNext());
            }
            query1.close();
        }


        // An update whose cid matches no channel row changes zero rows.
        for (String cidNewFav : newFavorites) {
            ops.add(ContentProviderOperation.newUpdate(ChannelsTable.CONTENT_URI)
                    .withSelection("cid = ?", new String[]{cidNewFav})
                    .withValue("favorite", cidFavorites.indexOf(cidNewFav))
                    .build());
        }

        // Execute operations
        try {
            // If the batch fails, nothing is notified and the failure is only logged.
            context.getContentResolver().applyBatch("channel.provider.tvapp.example", ops);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception while favorites updating: " + e.getMessage());
        }
    }


}
