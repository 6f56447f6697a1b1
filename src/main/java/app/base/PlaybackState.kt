/*
 * Sealed root of playback states, so a when over it can be exhaustive across the subclasses
 * declared alongside it.
 */
package app.base

sealed class PlaybackState
