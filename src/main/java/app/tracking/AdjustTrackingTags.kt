/*
 * Returns AdjustTracking's simple class name, computed anew on each call.
 */
package app.tracking

import com.lanvonex.core.tracking.AdjustTracking

object AdjustTrackingTags {
    fun getTag(): String = AdjustTracking::class.java.simpleName
}
