package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

interface TypeInfo {
    /**
     * The class of the main entity.
     */
    val type: KClass<*>

    /**
     * A full Java reified type of the entity. Includes arguments of generics
     * and their arguments if any, their arguments, etc.
     *
     * E.g.
     * `List<Int>`, `List<Flow<Int>>`, `HashMap<String, List<Int>>`, etc.
     */
    val reifiedType: Type?

    /**
     * A Kotlin type of the entity. Can be null.
     *
     * E.g.
     * `List<Int>`, `List<Flow<Int>>`, `HashMap<String, List<Int>>`, etc.
     */
    val kotlinType: KType?
}
