/*
 * Sealed set of zapping actions that the swipe callback can receive.
 */
package com.lanvonex.mobile.views

sealed class SwipeAction : ZappingAction()
