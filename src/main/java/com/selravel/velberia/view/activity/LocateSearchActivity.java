/*
 * Bare screen that only inflates the activity_locate_search layout; it reads no extras and wires
 * no listeners.
 */
package com.selravel.velberia.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kjv.bible.kingjamesbible.R;

public class LocateSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_search);
    }
}
