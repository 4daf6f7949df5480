package com.minovex.feedback

/**
 * Why a feedback submission failed: the request never got an answer, or the server refused it.
 */
enum class Error {
    NETWORK,
    SERVER;
}
