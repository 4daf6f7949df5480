// Stand-in for WheelPicker (com.github.gzuliyujiang), a picker library that no registry serves
// here: not the real library. Only the members the app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the date each time the wheels settle; month is 1-based. */
public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
