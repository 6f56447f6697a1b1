/*
 * State carrying ChannelData; as a plain class, its equality is by identity.
 */
package com.lanvonex.mobile.components.mediaplayer

import app.recording.settings.ChannelData

class PlayerStateChannel(val channelData: ChannelData) : PlayerControlState()
