/*
 * Stateless ZappingAction singleton with no payload, matched by identity.
 */
package com.lanvonex.mobile.views

object ConfirmZapping : ZappingAction()
