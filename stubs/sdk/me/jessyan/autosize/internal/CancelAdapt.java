// A stand-in for AndroidAutoSize (me.jessyan.autosize), not the real library.
package me.jessyan.autosize.internal;

/**
 * Marks an activity or fragment that screen-size adaptation leaves alone. No adaptation runs here,
 * so the mark has nothing to switch off.
 */
public interface CancelAdapt {
}
