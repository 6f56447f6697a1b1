/*
 * Names the kinds of content a search request's ContentTypeSet can include.
 */
package app.search

enum class ContentType {
    CHANNELS,
    AVOD,
    PAST,
    LIVE,
    UPCOMING,
    RECORDINGS,
    VOD,
    EXTERNAL
}
