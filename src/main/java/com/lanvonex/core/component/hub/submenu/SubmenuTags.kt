/*
 * Log tag for submenu errors: the presenter's simple class name.
 */
package com.lanvonex.core.component.hub.submenu

val TAG: String = SubmenuPresenter::class.java.simpleName
