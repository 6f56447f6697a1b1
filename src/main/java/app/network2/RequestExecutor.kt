/*
 * Declares one generic operation taking a class and returning a caller-chosen type.
 */
package app.network2

import kotlin.reflect.KClass

interface RequestExecutor {
    fun <T> execute(kClass: KClass<*>): T
}
