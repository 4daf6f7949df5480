package com.minovex.library.base;

/** The same settings store as {@link Preferences}, under the name some callers use. */
public class Prefs extends Preferences {
}
