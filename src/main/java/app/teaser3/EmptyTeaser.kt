/*
 * A single stateless instance extending Badge through its no-argument constructor.
 */
package app.teaser3

object EmptyTeaser : Badge()
