/*
 * One-time dialog built from dialog_night_prayer; the close button, the OK button and the back key
 * all just dismiss it. show displays it at most once. It returns early while AutoModeManager
 * reports auto mode enabled, or once key_show_night_prayer is false, and it sets that key to false
 * after showing.
 */
package com.selravel.newhome.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minovex.library.base.Prefs;
import com.selravel.activity.widget.BaseDialog;
import com.selravel.manager.AutoModeManager;

import kjv.bible.kingjamesbible.R;

public class NightPrayerDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    public NightPrayerDialog(Context context) {
        super(context, R.layout.dialog_night_prayer);
        // Binding must follow super, because the views it looks up come from the layout id passed
        // there, and a required view that is absent makes binding fail.
        ButterKnife.bind(this);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and returns true, so the key goes no further; other
                // keys return false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean isCancelableOnBack() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @OnClick(R.id.iv_close)
    public void onIvCloseClicked() {
        this.dismiss();
    }

    @OnClick(R.id.tv_ok)
    public void onTvOkClicked() {
        this.dismiss();
    }

    @Override
    public void show() {
        if (AutoModeManager.isEnabled()) {
            return;
        }
        // A missing key reads as true, so the first call that passes the auto-mode check shows the
        // dialog.
        if (!Prefs.getBoolean("key_show_night_prayer", true)) {
            return;
        }
        super.show();
        // The flag is set only after super.show, so calls skipped by the checks above leave it
        // unchanged.
        Prefs.putBoolean("key_show_night_prayer", false);
    }
}
