/*
 * Bare debug screen that only inflates its layout; implementing CancelAdapt opts it out of
 * AutoSize density adaptation.
 */
package com.selravel.debug;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import kjv.bible.kingjamesbible.R;

import me.jessyan.autosize.internal.CancelAdapt;

public class Debug2Activity extends AppCompatActivity implements CancelAdapt {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug2);

    }
}
