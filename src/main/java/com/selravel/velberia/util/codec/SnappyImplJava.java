/*
 * Decompresses Snappy data with a pure-Java decoder: the input is decoded into a separate buffer,
 * then copied into the caller's array at the given offset.
 */
package com.selravel.velberia.util.codec;

import com.selravel.velberia.util.jsnappy.Buffer;
import com.selravel.velberia.util.jsnappy.SnappyDecompressor;

class SnappyImplJava extends Snappy
{
	public SnappyImplJava()
	{
	}

	@Override
	public int decompress(final byte[] _compressed, final int _compressedOffset, final byte[] _decompressed, final int _decompressedOffset, final int _compressedLength)
	{
		final Buffer decManaged = SnappyDecompressor.decompress(_compressed, _compressedOffset, _compressedLength);
		
		// The target array must have room for the whole decompressed data
		if (_decompressed.length - _decompressedOffset < decManaged.getLength())
			throw new IllegalArgumentException("SNAPPY_BUFFER_TOO_SMALL");

		// Copies exactly getLength() bytes, which is also the count returned to the caller.
		System.arraycopy(decManaged.getData(), 0, _decompressed, _decompressedOffset, decManaged.getLength());
		return decManaged.getLength();
	}
}
