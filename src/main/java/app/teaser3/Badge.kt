/*
 * Sealed base with no members; EmptyTeaser2 is one object extending it.
 */
package app.teaser3

sealed class Badge
