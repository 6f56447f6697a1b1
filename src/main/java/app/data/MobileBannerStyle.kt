/*
 * Ad type singleton serialized as the mobile banner AdStyle string.
 */
package app.data

import com.lanvonex.core.model.AdStyle

object MobileBannerStyle : AdType(AdStyle.MOBILE_BANNER.serialized)
