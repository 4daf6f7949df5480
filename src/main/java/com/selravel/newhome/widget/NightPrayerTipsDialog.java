/*
 * One-time tips dialog built from dialog_night_prayer_tips; its close button, OK button and the
 * back key each dismiss it. show checks key_show_night_prayer_tips, which defaults to true when it
 * is absent. If it is false, show does nothing; otherwise it shows the dialog and then stores
 * false, so the dialog appears at most once.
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

import kjv.bible.kingjamesbible.R;

public class NightPrayerTipsDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    public NightPrayerTipsDialog(Context context) {
        super(context, R.layout.dialog_night_prayer_tips);
        // Binding must come after super, because it looks up views from the layout given there; a
        // required view that is missing makes it fail.
        ButterKnife.bind(this);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key dismisses the dialog and is consumed by returning true; any other
                // key returns false and keeps its normal handling.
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
        if (!Prefs.getBoolean("key_show_night_prayer_tips", true)) {
            return;
        }
        super.show();
        // The flag is written only after the dialog has actually been shown.
        Prefs.putBoolean("key_show_night_prayer_tips", false);
    }
}
