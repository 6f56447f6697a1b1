/*
 * Defines the content URIs of the channel provider's three tables and the column list used to read
 * channels joined with their qualities.
 */
package app.data;

import android.content.ContentValues;
import android.net.Uri;

public class ChannelProviderContract {

    /**
     * Column names are table-qualified for the join, and channels.title is aliased to
     * channel_title so that it does not clash with qualities.title.
     */
    public static final String[] PROJECTION =
            { "channels._id"
            , "channels.cid"
            , "channels.group_name"
            , "channels.title as channel_title"
            , "channels.recording"
            , "channels.favorite"
            , "channels.number"

            , "channels.is_gt12bv"
            , "qualities.channel_id"
            , "qualities.level"
            , "qualities.stream_types"
            , "qualities.title"
            , "qualities.availability"
            , "qualities.logo_token"
            , "qualities.drm_required"
            };

    public static class ChannelsTable {
        public static final Uri CONTENT_URI = Uri.parse("content://channel.provider.tvapp.example/channels");

    }

    public static class QualitiesTable {
        public static final Uri CONTENT_URI = Uri.parse("content://channel.provider.tvapp.example/qualities");

        /**
         * Returns only the joined channels-with-qualities URI, whatever values holds, so a quality
         * change is announced to observers of the joined view.
         */
        public static Uri[] getNotificationUris(ContentValues values) {
            return new Uri[] {ChannelsWithQualitiesTable.CONTENT_URI};
        }

    }

    public static class ChannelsWithQualitiesTable {
        public static final Uri CONTENT_URI = Uri.parse("content://channel.provider.tvapp.example/channels_with_qualities");

    }

}
