/*
 * Supplies a fixed denied access state and builds a granted one per channel.
 */
package app.access

import app.recording.settings.ChannelData

interface AccessProvider {
    val denied: AccessState.Denied

    fun grant(channel: ChannelData): AccessState.Granted
}
