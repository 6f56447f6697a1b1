/*
 * SwipeAction carrying a drag's horizontal and vertical offsets as floats.
 */
package com.lanvonex.mobile.views

class DragOffset(val offsetX: Float, val offsetY: Float) : SwipeAction()
