/*
 * Open LogoDimension subtype for channel logos, passing width and height through unchanged.
 */
package com.lanvonex.core.model

open class ChannelLogoDimension(width: Int, height: Int) : LogoDimension(width, height)
