/*
 * Payload-free SwipeAction; as an object it is a single shared instance.
 */
package com.lanvonex.mobile.views

object HiddenState : SwipeAction()
