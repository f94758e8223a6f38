// Stand-in for the uni-app x runtime: TypeToken keeps a generic type at run time (subclass it: `object : TypeToken<X>() {}`).
package io.dcloud.uts.gson.reflect

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Without a type argument this stub gives Any, while Gson's TypeToken throws.
 */
open class TypeToken<T> protected constructor() {
    /** The type argument given to TypeToken by the subclass, e.g. `GraphQLResult<UserLoginResponse>`. */
    val type: Type = generateSequence<Class<*>>(javaClass) { it.superclass }
        .first { it.superclass == TypeToken::class.java }.genericSuperclass
        .let { (it as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java }

    /** The class of [type]. */
    @Suppress("UNCHECKED_CAST")
    val rawType: Class<in T> = rawOf(type) as Class<in T>

    private fun rawOf(t: Type): Class<*> = when (t) {
        is Class<*> -> t
        is ParameterizedType -> rawOf(t.rawType)
        is GenericArrayType -> java.lang.reflect.Array.newInstance(rawOf(t.genericComponentType), 0).javaClass
        is WildcardType -> rawOf(t.upperBounds[0])
        is TypeVariable<*> -> rawOf(t.bounds[0])
        else -> Any::class.java
    }
}
