package com.selravel.utils;

/** Colour resources read with the app context, under the name the reader screens use. */
public final class ColorUtil extends ColorUtils {
    private ColorUtil() {
    }
}
