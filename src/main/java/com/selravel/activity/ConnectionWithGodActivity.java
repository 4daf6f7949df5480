package com.selravel.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.selravel.base.BaseActivity;

import app.resources.StringResources;

/**
 * The "Connection with God" screen. It keeps its own look: ActivityLifecycleTracker leaves it out
 * when applying the app theme.
 */
public class ConnectionWithGodActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(StringResources.connection_with_god);
        setContentView(title);
    }
}
