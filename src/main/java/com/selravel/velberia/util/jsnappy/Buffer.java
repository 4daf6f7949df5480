package com.selravel.velberia.util.jsnappy;

import java.util.Arrays;

/**
 * A growable byte array with a length: the first getLength() bytes of getData() are the content.
 */
public class Buffer {
	private byte[] data;
	private int length;

	public Buffer(int capacity) {
		data = new byte[capacity];
	}

	/** Enlarges the array, keeping its content, so that it holds at least capacity bytes. */
	public void ensureCapacity(int capacity) {
		if (data.length < capacity) {
			data = Arrays.copyOf(data, capacity);
		}
	}

	public byte[] getData() {
		return data;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
