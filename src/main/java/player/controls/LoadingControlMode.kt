/*
 * Forwards supportsTS as the only argument to ControlMode; the factory uses it for both timeshift
 * playable types.
 */
package player.controls

class LoadingControlMode(supportsTS: Boolean) : ControlMode(supportsTS)
