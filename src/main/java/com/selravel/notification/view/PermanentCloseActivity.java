/*
 * Asks the user whether to close or keep the permanent notification. Closing cancels it through
 * PermanentNotificationManager, keeping posts KeepPermanentOnEvent, and both choices finish the
 * activity. newIntent builds the launch intent with the caller's action.
 */
package com.selravel.notification.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.eventbus.KeepPermanentOnEvent;
import com.selravel.event.EventBusManager;
import com.selravel.notification.manager.PermanentNotificationManager;

import kjv.bible.kingjamesbible.R;

public class PermanentCloseActivity extends BaseActivity {

    private TextView closeWindowText;
    private TextView keepWindowText;

    /**
     * Uses the application context, so FLAG_ACTIVITY_NEW_TASK is required for the start to work;
     * EXCLUDE_FROM_RECENTS keeps the screen out of the recent-apps list.
     */
    public static Intent newIntent(String action) {
        Intent intent = new Intent(App.context, PermanentCloseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupEdgeToEdge(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permanent_close);
        closeWindowText = (TextView) findViewById(R.id.txtv_CloseWindow);
        closeWindowText.setOnClickListener(this::onCloseClick);
        keepWindowText = (TextView) findViewById(R.id.txtv_KeepWindow);
        keepWindowText.setOnClickListener(this::onKeepClick);
    }


    private void onCloseClick(View v) {
        // Cancelling goes through the manager's singleton before the screen closes.
        PermanentNotificationManager.getInstance().cancelNotification();
        finish();
    }

    private void onKeepClick(View v) {
        // Keeping the notification only posts KeepPermanentOnEvent; it leaves the notification on.
        EventBusManager.getInstance().post(new KeepPermanentOnEvent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows Back, so the screen only closes through one of the two buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
