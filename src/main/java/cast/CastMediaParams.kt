/*
 * Bundles the autoplay flag, Cast MediaInfo, CastMedia model and start time.
 */
package cast

import com.google.android.gms.cast.MediaInfo
import com.lanvonex.cast.api.model.CastMedia

class CastMediaParams(val autoplay: Boolean, val mediaInfo: MediaInfo, val castMedia: CastMedia, val startTime: Long)
