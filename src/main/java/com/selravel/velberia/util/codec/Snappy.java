package com.selravel.velberia.util.codec;

/**
 * Decompresses Snappy-compressed blocks of a Bible file.
 */
abstract class Snappy
{
	/**
	 * Decompresses _compressedLength bytes of _compressed from _compressedOffset into _decompressed
	 * from _decompressedOffset; returns the number of bytes written.
	 */
	public abstract int decompress(byte[] _compressed, int _compressedOffset, byte[] _decompressed, int _decompressedOffset, int _compressedLength);
}
