/*
 * Holds the base address the ad Retrofit builder in AdsModule starts from.
 */
package ads

object AdUrls {
    val baseUrl = "https://www.google.com/"
}
