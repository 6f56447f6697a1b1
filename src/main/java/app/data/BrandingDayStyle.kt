/*
 * Ad type singleton serialized as the branding day AdStyle string.
 */
package app.data

import com.lanvonex.core.model.AdStyle

object BrandingDayStyle : AdType(AdStyle.BRANDING_DAY.serialized)
