package buffer

import adapter.SourceAdapter
import stream.BufferedSource

public fun ByteReadInput.toBufferedSource(): BufferedSource = SourceAdapter.wrap(source(this))

public fun ByteReadInput.toBufferedSource(byteCount: Int): BufferedSource =
    SourceAdapter.wrap(sourceLimit(this, byteCount))
