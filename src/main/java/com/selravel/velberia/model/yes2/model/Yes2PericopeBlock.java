/*
 * Reads a pericope block from a BlockInput in a fixed order: an int version, then the title
 * string, then an int count and that many parallel strings. Any version other than 4 throws a
 * RuntimeException before anything else is read.
 */
package com.selravel.velberia.model.yes2.model;

import com.selravel.velberia.model.PericopeBlock;
import com.selravel.velberia.model.internal.io.BlockInput;

import java.io.IOException;

import modules.app.bible.format.reader.BlockDataReader;

public class Yes2PericopeBlock extends PericopeBlock {

	public static Yes2PericopeBlock read(BlockInput in) throws IOException {
		BlockDataReader internalIn = new BlockDataReader(in);
		int version = internalIn.readInt();

		if (version != 4) {
			throw new RuntimeException("Pericope block version not supported: " + version);
		}

		Yes2PericopeBlock block = new Yes2PericopeBlock();
		block.title = internalIn.readString();

		// A count of zero gives an empty array; a negative count makes array creation throw.
		block.parallels = new String[internalIn.readInt()];
		for (int i = 0; i < block.parallels.length; i++) {
			block.parallels[i] = internalIn.readString();
		}
		return block;
	}
}
