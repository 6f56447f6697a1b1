package com.lanvonex.core.model

/**
 * How a channel's ad break markers are handled, as ZAPI sends it with the channel details.
 * The app reads none of its fields.
 */
class MarkerInfo
