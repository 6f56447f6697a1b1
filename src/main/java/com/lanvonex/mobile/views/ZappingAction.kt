/*
 * Sealed base for the zapping actions, so a when over it can be exhaustive.
 */
package com.lanvonex.mobile.views

sealed class ZappingAction
