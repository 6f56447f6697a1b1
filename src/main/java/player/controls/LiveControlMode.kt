/*
 * Passes true as the first ControlMode argument and forwards adsEnabled as the second.
 */
package player.controls

class LiveControlMode(adsEnabled: Boolean) : ControlMode(
    true,
    adsEnabled
)
