package com.selravel.yuku.alkitab.base.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * The caption of a highlight marker: its colour (0xRRGGBB), and for a highlight of part of a
 * verse the CRC32 of the verse text and the highlighted character range. Stored as JSON text,
 * e.g. {"c":16776960} or {"c":16776960,"t":12345,"s":0,"e":10}.
 */
public final class Highlights {

    /** A decoded highlight caption; colorRgb is -1 when the caption holds no colour. */
    public static class Info {
        public final int colorRgb;
        public final int textHash;
        public final int startOffset;
        public final int endOffsetExclusive;

        public Info(int colorRgb, int textHash, int startOffset, int endOffsetExclusive) {
            this.colorRgb = colorRgb;
            this.textHash = textHash;
            this.startOffset = startOffset;
            this.endOffsetExclusive = endOffsetExclusive;
        }

        /** True when only a part of the verse is highlighted. */
        public boolean isPartial() {
            return endOffsetExclusive > startOffset;
        }
    }

    private Highlights() {
    }

    public static String encode(int colorRgb) {
        try {
            return new JSONObject().put("c", colorRgb & 0xffffff).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(int colorRgb, int textHash, int startOffset, int endOffsetExclusive) {
        try {
            return new JSONObject()
                    .put("c", colorRgb & 0xffffff)
                    .put("t", textHash)
                    .put("s", startOffset)
                    .put("e", endOffsetExclusive)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The highlight in the caption; a null or unreadable caption gives colour -1. */
    public static Info decode(String caption) {
        if (caption == null) {
            return new Info(-1, 0, 0, 0);
        }
        try {
            JSONObject json = new JSONObject(caption);
            return new Info(json.optInt("c", -1), json.optInt("t", 0), json.optInt("s", 0), json.optInt("e", 0));
        } catch (JSONException e) {
            return new Info(-1, 0, 0, 0);
        }
    }

    /** CRC32 of the verse text, to tell whether a partial highlight still fits the text. */
    public static int hashCode(String verseText) {
        CRC32 crc = new CRC32();
        crc.update(verseText.getBytes(StandardCharsets.UTF_8));
        return (int) crc.getValue();
    }
}
