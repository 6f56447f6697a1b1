/*
 * Declares two constants, SELECT_ALL and UNSELECT_ALL, with no fields or behaviour.
 */
package com.lanvonex.core.component.hub.options

enum class SelectionAction {
    SELECT_ALL, UNSELECT_ALL
}
