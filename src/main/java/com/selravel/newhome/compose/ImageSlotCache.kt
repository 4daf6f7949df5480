/*
 * Holds one image slot: startRequest hands out a token for a key, and complete stores a result
 * only while that token is still current, so a stale load for an older key is dropped.
 */
package com.selravel.newhome.compose

class ImageSlotCache<T> {
    @Volatile
    private var snapshot = Snapshot<T>()

    fun startRequest(key: String): ImageRequest? {
        snapshot.let { current ->
            if (current.key == key && (current.image != null || current.request != null)) {
                return null
            }
        }

        val request = ImageRequest(key)
        snapshot = Snapshot(key = key, request = request)
        return request
    }

    fun clear() {
        snapshot = Snapshot()
    }

    fun complete(request: ImageRequest, image: T?): Boolean {
        if (snapshot.request !== request) return false
        snapshot = Snapshot(key = request.key, image = image, request = null)
        return true
    }

    fun image(): T? = snapshot.image

    fun key(): String? = snapshot.key

    class ImageRequest(val key: String)

    private data class Snapshot<T>(
        val key: String? = null,
        val image: T? = null,
        val request: ImageRequest? = null
    )
}
