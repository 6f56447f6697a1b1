package com.lanvonex.android.coremodule.dagger

import kotlin.reflect.KClass

/**
 * Implemented by the application: hands out the dagger component of the given type, so that
 * views created by the layout inflater can inject themselves.
 */
interface ComponentProvider {
    fun <T : Any> getComponent(componentClass: KClass<T>): T
}
