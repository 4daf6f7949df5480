package com.selravel.storage.db.util;

public class VersionsDB extends BaseDB{

    public static boolean isNewDamId(String damId) {
        // Checks the fourth character from the end. An id shorter than four characters throws
        // StringIndexOutOfBoundsException.
        return damId.charAt(damId.length() - 4) == 'N';
    }


}
