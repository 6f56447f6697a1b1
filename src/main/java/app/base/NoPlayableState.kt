/*
 * Stateless singleton case of PlaybackState, visible only inside this module.
 */
package app.base

internal object NoPlayableState: PlaybackState()
