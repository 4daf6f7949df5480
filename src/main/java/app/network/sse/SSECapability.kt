/*
 * A singleton Ktor engine capability with no configuration (Unit), where every reference compares
 * equal and shares one fixed hash.
 */
package app.network.sse

import io.ktor.client.engine.HttpClientEngineCapability

object SSECapability : HttpClientEngineCapability<Unit> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SSECapability) return false
        return true
    }

    override fun hashCode(): Int = -177755299

    override fun toString(): String = "SSECapability"
}
