/*
 * Plain data holder that pairs a Kotlin class with its Java reflection type and an optional Kotlin
 * type.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfoImpl(
    override val type: KClass<*>,
    override val reifiedType: Type,
    override val kotlinType: KType?
) : TypeInfo
