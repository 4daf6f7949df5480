package com.selravel.utils;

/**
 * No proguard interface
 */
public interface NoProguard {
}
