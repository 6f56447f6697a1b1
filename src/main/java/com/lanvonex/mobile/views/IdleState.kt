/*
 * Stateless SwipeAction singleton; being an object, its equality is identity.
 */
package com.lanvonex.mobile.views

object IdleState : SwipeAction()
