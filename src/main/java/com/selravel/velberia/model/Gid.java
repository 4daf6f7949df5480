package com.selravel.velberia.model;

import java.util.UUID;

/** Global ids of synced records (labels, markers): 32 random hex digits. */
public final class Gid {
    private Gid() {
    }

    public static String newGid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
