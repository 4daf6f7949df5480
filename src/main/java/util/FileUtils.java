package util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes small text files: the app's own files and its assets.
 */
public final class FileUtils {

    private FileUtils() {
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The text at {@code path}: the file when it exists, else the asset of that name; null when
     * neither can be read.
     */
    public static String readText(Context context, String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (file.isFile()) {
            return readFile(file);
        }
        try {
            return readAll(context.getAssets().open(path));
        } catch (IOException e) {
            return null;
        }
    }

    /** Replaces the file's content with the text (UTF-8); false when it cannot be written. */
    public static boolean writeFile(File file, String text) {
        return write(file, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8), false);
    }

    /** Writes the bytes to {@code name} in {@code dir}, after its content when {@code append}. */
    public static boolean writeFile(File dir, String name, byte[] bytes, boolean append) {
        return write(new File(dir, name), bytes, append);
    }

    private static boolean write(File file, byte[] bytes, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
