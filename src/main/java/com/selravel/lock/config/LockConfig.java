package com.selravel.lock.config;

import com.selravel.lock.utils.LockImageStore;

/** Whether the lock screen may show: on until the user turns it off from its settings menu. */
public class LockConfig {
    public static boolean isLockEnabled() {
        return LockImageStore.isEnabled();
    }
}
