package com.selravel.activity;

/**
 * Declares no members. Being final, it cannot be subclassed.
 */
public final class ActivityHelper {
}
