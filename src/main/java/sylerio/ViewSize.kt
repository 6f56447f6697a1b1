/*
 * Lists the two size modes the hub holders accept; the hub adapter always passes MATCH_PARENT.
 */
package sylerio

enum class ViewSize {
    DEFAULT,
    MATCH_PARENT
}
