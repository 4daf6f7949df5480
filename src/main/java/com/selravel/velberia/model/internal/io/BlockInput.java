package com.selravel.velberia.model.internal.io;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The bytes of one block of a Bible file, read in order.
 */
public class BlockInput extends FilterInputStream {
    public BlockInput(InputStream in) {
        super(in);
    }
}
