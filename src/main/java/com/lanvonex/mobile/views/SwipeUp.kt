/*
 * The upward swipe result, chosen when upward movement clearly dominates.
 */
package com.lanvonex.mobile.views

object SwipeUp : SwipeAction()
