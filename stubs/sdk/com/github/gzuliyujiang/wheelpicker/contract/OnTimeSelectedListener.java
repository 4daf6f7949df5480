// Stand-in for WheelPicker (com.github.gzuliyujiang), a picker library that no registry serves
// here: not the real library. Only the members the app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the time each time the wheels settle. */
public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}
