/*
 * Wraps a ByteReadInput as an Okio BufferedSource, optionally capped at byteCount bytes.
 */
package buffer

import okio.BufferedSource
import okio.buffer

public fun ByteReadInput.toBufferedSource(): BufferedSource = source(this).buffer()

public fun ByteReadInput.toBufferedSource(byteCount: Int): BufferedSource =
    sourceLimit(this, byteCount).buffer()
