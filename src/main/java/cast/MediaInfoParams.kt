/*
 * Wraps the MediaInfo that MediaInfoCustomDataLoader.deserialize takes as input.
 */
package cast

import com.google.android.gms.cast.MediaInfo

class MediaInfoParams(val mediaInfo: MediaInfo)
