/*
 * Binds each upload category to the MIME content type sent with it.
 */
package com.minovex.feedback

enum class UploadFileType(var contentType: String) {
    IMAGES("image/jpeg"),
    FILES("application/octet-stream");
}
