package com.selravel.lock.utils;

import com.minovex.library.base.Prefs;

/** Keeps when the lock screen was last shown. */
public class LockManager {
    private static final LockManager instance = new LockManager();

    public static LockManager getInstance() {
        return instance;
    }

    public void onLockShown() {
        Prefs.putLong("key_lock_last_shown", System.currentTimeMillis());
    }
}
