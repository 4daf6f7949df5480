package com.selravel.velberia.util.jsnappy;

import java.util.Arrays;

/**
 * Decodes a Snappy block: a varint with the uncompressed length, then literal and copy elements.
 * The low two bits of each tag byte pick the element kind.
 */
public class SnappyDecompressor {

	/**
	 * Decompresses the specified byte array.
	 * <p/>
	 * If decoding fails, a FormatViolationException is thrown.
	 * 
	 * @param input
	 *            byte array with compressed bytes.
	 * @param offset
	 *            starting offset to start inside the byte array.
	 * @param length
	 *            the known total length of the compressed bytes. Can be less
	 *            than the size of the byte array for whatever reason.
	 * @return uncompressed byte contents if decoding succeeded.
	 * @throws FormatViolationException
	 *             if invalid data encountered.
	 */
	public static Buffer decompress(byte[] input, int offset, int length) {
        return decompress(input, offset, length, null);
	}
    
    /**
     * This version of method allows you to provide a <code>Buffer</code> instance that will receive the
     * uncompressed bytes.
     *
     * @param input
     *            byte array with compressed bytes.
     * @param offset
     *            starting offset to start inside the byte array.
     * @param length
     *            the known total length of the compressed bytes. Can be less
     *            than the size of the byte array for whatever reason.
     * @param receiver the <code>Buffer</code> instance to receive the uncompressed bytes. If <code>null</code> is 
     * provided, a new instance will be created. If the provided <code>Buffer</code> has a byte array allocated of length
     * smaller than it is required to receive uncompressed data, the length of allocated byte array will be enlarged
     * upon return.
     * @return uncompressed byte contents (the contents of the provided <code>Buffer</code>
     *         if decoding succeeded.
     * @throws FormatViolationException
     *             if invalid data encountered.
     *
     * @see #decompress(byte[], int, int) 
     */
    public static Buffer decompress(byte[] input, int offset, int length, Buffer receiver) throws FormatViolationException {
        byte[] data;
		int bytesAtOffset;
        int chunkLength;
        int ip = offset;
        int uncompressedLength = 0;
        int shift = 0;

        // The length is a little-endian base-128 varint. Each byte adds its low 7 bits at 7 *
        // shift, and a set high bit means another byte follows. Example: 0xE4 0x02 gives 100 + (2
        // << 7) = 356.
        do {
        	bytesAtOffset = input[ip];
            int x = bytesAtOffset & 0x7f;
            int y = x << shift * 7;
            uncompressedLength += y;
            ip++;
            shift++;
        } while ((bytesAtOffset & 0x80) == 0x80);

        int op = 0;
        if (receiver == null) {
            receiver = new Buffer(uncompressedLength);
        } else {
            // The capacity is ensured before setLength, so the array from getData holds at least
            // uncompressedLength bytes.
            receiver.ensureCapacity(uncompressedLength);
        }
        receiver.setLength(uncompressedLength);
        data = receiver.getData();

        while (ip < offset + length) {

            // Once the declared output is full, any further element is rejected rather than
            // written past the end.
            if (op >= uncompressedLength) {
                throw new FormatViolationException(
                        "Superfluous input data encountered on offset " + ip, ip);
            }

            switch (input[ip] & 0x3) {
                case LITERAL:
                    chunkLength = input[ip] >> 2 & 0x3F;
                    // Values 0..59 hold length - 1 directly. Values 60..63 mean that the next 1..4
                    // little-endian bytes hold length - 1. Example: tag 0xF0 gives 60, and a next
                    // byte of 0x09 gives 10 literal bytes.
                    switch (chunkLength) {
                        case 60:
                            chunkLength = (input[ip + 1] & 0xff) + 1;
                            ip += 1;
                            break;
                        case 61:
                            chunkLength = (input[ip + 1] & 0xff | ((input[ip + 2] & 0xff) << 8)) + 1;
                            ip += 2;
                            break;
                        case 62:
                            chunkLength = (input[ip + 1] & 0xff
                                        | ((input[ip + 2] & 0xff) << 8)
                                        | ((input[ip + 3] & 0xff) << 16)) + 1;
                            ip += 3;
                            break;
                        case 63:
                            chunkLength = (input[ip + 1] & 0xff
                                            | ((input[ip + 2] & 0xff) << 8)
                                            | ((input[ip + 3] & 0xff) << 16)
                                            | ((input[ip + 4] & 0xff) << 24)) + 1;
                            ip += 4;
                            break;

                        default:
                            chunkLength++;
                    }
                    if (chunkLength < 0 || chunkLength > uncompressedLength - op || chunkLength > offset + length - ip - 1) {
                        throw new FormatViolationException("Invalid literal length on offset " + ip, ip);
                    }
                    System.arraycopy(input, ip + 1, data, op, chunkLength);
                    op += chunkLength;
                    // The extra 1 skips the tag byte; the length bytes were already skipped above.
                    ip += chunkLength + 1;
                    break;
                case COPY_1_BYTE_OFFSET:
                    // Bits 2-4 give a length of 4..11. Bits 5-7 become offset bits 8-10, and the
                    // next byte gives the low 8 bits, so the offset is 0..2047. Example: tag 0x25
                    // gives length 5 and offset 256 + next byte.
                    chunkLength = (input[ip] >> 2 & 0x7) + 4;
                    int offsetBytes = (input[ip] & 0xe0) << 3;
                    offsetBytes |= (input[ip + 1] & 0xff);
                    checkCopy(offsetBytes, chunkLength, op, uncompressedLength, ip);
                    ip += 2;


                    // With length below offset, the source range ends before op, so one arraycopy
                    // cannot read bytes it is writing.
                    if (chunkLength < offsetBytes) {
                        // non-overlapping
                        System.arraycopy(data, op - offsetBytes, data, op, chunkLength);
                        op += chunkLength;
                    } else {
                        // possibly (but not guaranteed) to overlap
                        if(offsetBytes == 1) {
                            // one-byte offset allows to fill the buffer with repetition of
                            // exactly one byte
                            int e = op + chunkLength;
                            // An offset of 1 repeats the last written byte, so a fill does the
                            // whole run at once.
                            byte b = data[op - 1];
                            Arrays.fill(data, op, e, b);
                            op = e;
                        } else {
                            // Each batch is at most offsetBytes long, so it reads only bytes
                            // already written and repeats the pattern. Example: offset 2, length 5
                            // copies 2, 2, then 1.
                            while (chunkLength > 0) {
                                int batchSize = (chunkLength > offsetBytes) ? offsetBytes : chunkLength;
                                System.arraycopy(data, op - offsetBytes, data, op, batchSize);
                                op += batchSize;
                                chunkLength -= batchSize;
                            }
                        }
                    }
                    break;
                case COPY_2_BYTE_OFFSET:
                    // The upper six bits give a length of 1..64; the offset is the next two bytes,
                    // little-endian.
                    chunkLength = 1 + (input[ip] >> 2 & 0x3f);
                    offsetBytes = input[ip + 1] & 0xff | ((input[ip + 2] & 0xff) << 8);
                    checkCopy(offsetBytes, chunkLength, op, uncompressedLength, ip);
                    ip += 3;

                    if (chunkLength < offsetBytes) {
                        // non-overlapping
                        System.arraycopy(data, op - offsetBytes, data, op, chunkLength);
                        op += chunkLength;
                    } else {
                        // possibly (but not guaranteed) to overlap
                        while (chunkLength > 0) {
                            int batchSize = (chunkLength > offsetBytes) ? offsetBytes : chunkLength;
                            System.arraycopy(data, op - offsetBytes, data, op, batchSize);
                            op += batchSize;
                            chunkLength -= batchSize;
                        }
                    }
                    break;
                case COPY_4_BYTE_OFFSET:
                    // Same length rule as the 2-byte form; the offset is the next four bytes,
                    // little-endian.
                    chunkLength = 1 + (input[ip] >> 2 & 0x3f);
                    offsetBytes = (input[ip + 1] & 0xff
                                | ((input[ip + 2] & 0xff) << 8)
                                | ((input[ip + 3] & 0xff) << 16)
                                | ((input[ip + 4] & 0xff) << 24));
                    checkCopy(offsetBytes, chunkLength, op, uncompressedLength, ip);
                    ip += 5;

                    if (chunkLength < offsetBytes) {
                        // non-overlapping
                        System.arraycopy(data, op - offsetBytes, data, op, chunkLength);
                        op += chunkLength;
                    } else {
                        // possibly (but not guaranteed) to overlap
                        if(offsetBytes == 1) {
                            // one-byte offset allows to fill the buffer with repetition of
                            // exactly one byte
                            int e = op + chunkLength;
                            byte b = data[op-1];
                            Arrays.fill(data, op, e, b);
                            op = e;
                        } else {
                            while (chunkLength > 0) {
                                int batchSize = (chunkLength > offsetBytes) ? offsetBytes : chunkLength;
                                System.arraycopy(data, op - offsetBytes, data, op, batchSize);
                                op += batchSize;
                                chunkLength -= batchSize;
                            }
                        }
                    }
                    break;
            }
        }

        // This is the caller's receiver when one was given, otherwise a new Buffer.
        return receiver;
    }

    /**
     * Values of the low two bits of a tag byte.
     */
    private static final int LITERAL = 0;
    private static final int COPY_1_BYTE_OFFSET = 1;
    private static final int COPY_2_BYTE_OFFSET = 2;
    private static final int COPY_4_BYTE_OFFSET = 3;

    private static void checkCopy(int offsetBytes, int chunkLength, int op, int uncompressedLength, int ip) throws FormatViolationException {
        if (offsetBytes <= 0 || offsetBytes > op || chunkLength > uncompressedLength - op) {
            throw new FormatViolationException("Invalid copy element on offset " + ip, ip);
        }
    }
}
