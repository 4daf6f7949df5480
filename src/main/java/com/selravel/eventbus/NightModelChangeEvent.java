/*
 * Bundles a source string and a boolean flag in two public, mutable fields set by the constructor.
 */
package com.selravel.eventbus;

//夜间模式切换
public class NightModelChangeEvent {
    public String from;
    public boolean isNightMode;

    public NightModelChangeEvent(String from, boolean isNightMode) {
        this.from = from;
        this.isNightMode = isNightMode;
    }
}
