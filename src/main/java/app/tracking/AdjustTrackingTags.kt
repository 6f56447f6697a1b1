package app.tracking

import com.lanvonex.core.tracking.AdjustTracking

object AdjustTrackingTags {
    val tag = AdjustTracking::class.java.simpleName
}
