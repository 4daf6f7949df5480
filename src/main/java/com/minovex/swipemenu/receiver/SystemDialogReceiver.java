package com.minovex.swipemenu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.swipemenu.core.SwipeManager;

/**
 * Closes the swipe menu when the system closes its dialogs (the home or recent-apps key), so the
 * menu does not stay over the screen the user goes to.
 */
public class SystemDialogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            SwipeManager.getInstance().getMenuController().close();
        }
    }
}
