/*
 * Finds a KSerializer for a KType by trying a cached lookup first, then building one from the
 * class and its type-argument serializers. A freshly built serializer is wrapped as nullable when
 * the type is marked nullable. serializer passes true for failing on missing argument serializers
 * and hands the class to b2_2.p when nothing is found. serializerOrNullForType passes false
 * instead.
 */
package serialization

import serialization.g
import serialization.s_2
import serialization.t
import eq.a_2
import hq.b1_2
import hq.b2_2
import hq.c2_2
import hq.d1_2
import hq.f
import hq.p0_2
import hq.p2_2
import hq.r0_2
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Matches the exact KClass. serializers holds the type-argument serializers in declaration order,
 * so a Map uses index 0 for keys and index 1 for values, and a Triple needs three entries.
 */
@Suppress("UNCHECKED_CAST")
private fun builtinSerializer(
    kClass: KClass<Any>,
    serializers: List<KSerializer<Any>>,
    elementClassifierIfArray: () -> KClassifier?,
): KSerializer<out Any>? = when(kClass) {
    Collection::class, List::class, MutableList::class, ArrayList::class ->
        f(serializers[0])
    HashSet::class -> r0_2(serializers[0])
    Set::class, MutableSet::class, LinkedHashSet::class -> d1_2(serializers[0])
    HashMap::class -> p0_2(serializers[0], serializers[1])
    Map::class, MutableMap::class, LinkedHashMap::class ->
        b1_2(serializers[0], serializers[1])
    Map.Entry::class -> a_2.j(serializers[0], serializers[1])
    Pair::class -> a_2.m(serializers[0], serializers[1])
    Triple::class -> a_2.o(serializers[0], serializers[1], serializers[2])
    else -> when {
        // Arrays take their element class from the first type argument.
        b2_2.o(kClass) -> {
            // elementClassifierIfArray is called only here, so the classifier is computed only for
            // array types. The cast assumes that classifier is a KClass.
            val eType = elementClassifierIfArray() as KClass<Any>
            a_2.a(eType, serializers[0])
        }

        else -> null
    }
}

/**
 * Spreads the argument serializers into varargs. It is reached only when builtinSerializer returns
 * null.
 */
private fun fallbackSerializer(
    kClass: KClass<Any>,
    serializers: List<KSerializer<Any>>,
): KSerializer<out Any>? = b2_2.d(kClass, *serializers.toTypedArray())

@Suppress("UNCHECKED_CAST")
private fun <T : Any> KSerializer<T>.nullableIfNeeded(shouldBeNullable: Boolean): KSerializer<T?> =
    if (shouldBeNullable) a_2.t(this) else this as KSerializer<T?>

fun serializerForClass(kClass: KClass<Any>,
                       serializers: List<KSerializer<Any>>,
                       elementClassifierIfArray: () -> KClassifier?,
                       ): KSerializer<out Any>? =
    builtinSerializer(kClass, serializers, elementClassifierIfArray) ?: fallbackSerializer(
        kClass,
        serializers
    )

fun iq.a_2.serializer(type: KType): KSerializer<Any> {
    return serializerForType(type, true) ?:
        b2_2.p(c2_2.c(type))
}

@Suppress("UNCHECKED_CAST")
private fun iq.a_2.serializerForType(
    type: KType,
    failOnMissingTypeArgSerializer: Boolean,
): KSerializer<Any>? {
    val kc = c2_2.c(type)
    val isNullable = type.isMarkedNullable
    val typeArguments = type.arguments.map { c2_2.g(it) }
    // Cached lookup first; interfaces with a contextual serializer skip the cache.
    val cachedSerializer = if (typeArguments.isEmpty()) {
        // When the type has no arguments, isNullable goes to the cache, and a cached result is
        // returned without nullableIfNeeded.
        if (!b2_2.l(kc) || c(kc) == null) s_2.m(kc, isNullable) else null
    } else if (!d()) {
        // getOrNull turns a failed cached lookup into null, so the code falls through to building
        // a serializer.
        s_2.n(kc, typeArguments, isNullable).getOrNull()
    } else {
        null
    }
    if (cachedSerializer != null) return cachedSerializer as KSerializer<Any>
    val serializer = when {
        typeArguments.isEmpty() -> {
            // Tries t.d, then c, and calls g only when b2_2.l(kc) holds. Otherwise the result is
            // null.
            t.d(kc) ?: c(kc) ?: if (b2_2.l(kc))
                g(kc) else null
        }

        else -> {
            // In the non-failing mode, a missing argument serializer makes this lookup return
            // null.
            val argSerializers = typeArgumentSerializers(
                typeArguments,
                failOnMissingTypeArgSerializer
            ) ?: return null
            // The lambda supplies the first argument's classifier only on demand. For example,
            // Array<String> gives String::class.
            t.a(kc, argSerializers) {
                typeArguments.classifierOfFirst()
            } ?: b(kc, argSerializers) ?: if (b2_2.l(kc)) g(
                kc
            ) else null
        }
    }
    return (serializer as KSerializer<Any>?)?.nullableIfNeeded(isNullable) as KSerializer<Any>?
}

/**
 * This is called only where typeArguments is non-empty, so index 0 exists.
 */
private fun List<KType>.classifierOfFirst() = this[0].classifier

internal fun iq.a_2.serializerOrNullForType(type: KType): KSerializer<Any>? =
    serializerForType(type, false)

/**
 * Tries b2_2.b first and falls back to p2_2.b when it gives null.
 */
fun <T : Any> KClass<T>.serializerOf(): KSerializer<T>? = b2_2.b(this) ?: p2_2.b(this)


fun iq.a_2.typeArgumentSerializers(
    typeArguments: List<KType>,
    failOnMissingTypeArgSerializer: Boolean,
): List<KSerializer<Any>>? {
    // With true, every argument is mapped through t.b. With false, t.c is used and the first null
    // aborts through a non-local return. For example, Map<String, X> with no serializer for X
    // yields null.
    if (failOnMissingTypeArgSerializer) {
        return typeArguments.map { t.b(this, it) }
    } else {
        return typeArguments.map { t.c(this, it) ?: return null }
    }
}
