package com.selravel.velberia.model;

/**
 * Verse addresses (aris); the same encoding as {@link AriUtils}, under the name some screens use.
 */
public final class Ari extends AriUtils {

    private Ari() {
    }
}
