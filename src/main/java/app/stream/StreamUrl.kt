/*
 * Wraps a URL string and exposes it read-only through getUrl().
 */
package app.stream

class StreamUrl(private val url: String) {

  fun getUrl() = url
}
