package serialization

import serialization.c_2
import serialization.j
import serialization.l

/**
 * Defines serial format for formats which represent object as a string.
 */
interface StringFormat : j {

    /**
     * Serializes the [value] of type [T] into equivalent string representation using provided [serializer].
     */
    fun <T> encodeToString(
        serializer: l<in T>,
        value: T
    ): String

    /**
     * Deserializes [string] into value of type [T] using provided [deserializer].
     */
    fun <T> decodeFromString(
        deserializer: c_2<out T>,
        string: String
    ): T
}
