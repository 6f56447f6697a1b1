/*
 * Member-free singleton Badge, so every reference points at one shared instance.
 */
package app.teaser3

object EmptyTeaser2 : Badge()
