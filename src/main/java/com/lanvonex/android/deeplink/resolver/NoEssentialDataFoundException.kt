/*
 * IllegalStateException subtype whose message names the given action.
 */
package com.lanvonex.android.deeplink.resolver

class NoEssentialDataFoundException(actionName: String) : IllegalStateException("There is no a compatible resolver for $actionName")
