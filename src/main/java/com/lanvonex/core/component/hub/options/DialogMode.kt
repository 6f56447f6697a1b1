/*
 * Declares four constants, NONE, EDIT, EDIT_AND_SORT and SORT, with no behaviour.
 */
package com.lanvonex.core.component.hub.options

enum class DialogMode {
    NONE, EDIT, EDIT_AND_SORT, SORT
}
