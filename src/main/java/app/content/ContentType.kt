/*
 * Enumerates kinds of content, each tied to a fixed integer code so that a type can round-trip
 * through its numeric value.
 */
package app.content

enum class ContentType(val value: Int) {
    DEFAULT(0),
    PROGRAM(1),
    SERIES(2),
    AVOD(3),
    EDITORIAL(4),
    EDITORIAL_COLLECTION(5),
    VOD_MOVIE(6),
    VOD_SERIES(7),
    VOD_EPISODE(8),
    EXTERNAL_APP(9),
    EXTERNAL_CONTENT(10);

    companion object {
        /**
         * Maps a numeric code back to its constant; any unknown code, such as 42 or -1, yields
         * DEFAULT rather than throwing.
         */
        fun fromValue(value: Int) = when (value) {
            0 -> DEFAULT
            1 -> PROGRAM
            2 -> SERIES
            3 -> AVOD
            4 -> EDITORIAL
            5 -> EDITORIAL_COLLECTION
            6 -> VOD_MOVIE
            7 -> VOD_SERIES
            8 -> VOD_EPISODE
            9 -> EXTERNAL_APP
            10 -> EXTERNAL_CONTENT
            else -> DEFAULT
        }
    }
}
