/*
 * Open LogoDimension subtype that passes width and height through unchanged.
 */
package com.lanvonex.core.model

open class BrandLogoDimension(width: Int, height: Int) : LogoDimension(width, height)
