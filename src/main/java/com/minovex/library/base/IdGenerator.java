package com.minovex.library.base;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/** Unique ids for new records: 32 hex digits hashed from a seed, the time and a random part. */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generate(String seed) {
        String input = seed + ":" + System.currentTimeMillis() + ":" + UUID.randomUUID();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return UUID.randomUUID().toString().replace("-", "");
        }
    }
}
