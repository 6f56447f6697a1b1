/*
 * SwipeAction singleton without fields, so every reference is the same instance.
 */
package com.lanvonex.mobile.views

object LoadingState : SwipeAction()
