package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy

/**
 * Defines serial format for formats which represent object as a string.
 */
interface StringFormat : SerialFormat {

    /**
     * Serializes the [value] of type [T] into equivalent string representation using provided [serializer].
     */
    fun <T> encodeToString(
        serializer: SerializationStrategy<in T>,
        value: T
    ): String

    /**
     * Deserializes [string] into value of type [T] using provided [deserializer].
     */
    fun <T> decodeFromString(
        deserializer: DeserializationStrategy<out T>,
        string: String
    ): T
}
