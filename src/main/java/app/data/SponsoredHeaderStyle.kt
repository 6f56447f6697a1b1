/*
 * Ad type singleton whose serialized form is "sponsored_header".
 */
package app.data

object SponsoredHeaderStyle : AdType(serialized = "sponsored_header")
