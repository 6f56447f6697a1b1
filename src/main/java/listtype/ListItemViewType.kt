package listtype

/**
 * View types of the list form of a hub content page (sylerio.ListSyleRio).
 */
enum class ListItemViewType(val value: Int) {
    DEFAULT(0),
    PROGRAM(1),
    SERIES(2),
    AVOD(3),
    EDITORIAL(4);

    companion object {
        fun fromValue(value: Int): ListItemViewType = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
