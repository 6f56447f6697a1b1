/*
 * Reflection helpers: a runtime instance check against a KClass and a factory for TypeInfo.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

infix fun Any.isInstanceOf(type: KClass<*>): Boolean =
    type.java.isInstance(this)

/**
 * The parameter order differs from TypeInfoImpl's constructor, which takes the class first.
 */
fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, kType: KType): TypeInfo {
    return TypeInfoImpl(kClass, reifiedType, kType)
}
