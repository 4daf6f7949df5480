package modules.app.bible.format.reader;

import com.selravel.velberia.model.internal.io.BlockInput;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the values of a block: big-endian ints, and strings as a length then their UTF-8 bytes.
 */
public class BlockDataReader extends DataInputStream {
    public BlockDataReader(BlockInput in) {
        super(in);
    }

    public String readString() throws IOException {
        return readUTF();
    }
}
