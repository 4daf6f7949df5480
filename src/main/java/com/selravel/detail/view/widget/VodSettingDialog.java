/*
 * Lets the user manage the verse-of-the-day picture from a dialog with three actions: saving the
 * image to shared storage, changing the preview font size, and setting or turning off a daily
 * reminder. The download and reminder actions dismiss the dialog first and then go on in a
 * permission callback or a time picker, so their later work runs after the dialog is gone. Font
 * sizing swaps two panels with slide animations: container 1 slides down and hides while container
 * 2 slides up, and the close-font button reverses this. The fields fontSize and savedFontSize are
 * shared by restoreFontSize, the seek-bar listener and Done, which stores fontSize in preferences
 * and posts a PrayerDoneEvent.
 */
package com.selravel.detail.view.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.Prefs;
import com.selravel.utils.ToastUtils;
import com.minovex.library.base.ScreenUtils;
import com.permission.request.PermissionRequester;
import com.selravel.activity.widget.BaseDialog;
import com.selravel.base.App;
import com.selravel.event.PrayerDoneEvent;
import com.selravel.event.EventBusManager;
import com.selravel.notification.manager.DayReminderManager;
import com.selravel.notification.manager.ReminderAlarmManager;
import app.ringtone.TimePickerDialog;
import com.selravel.utils.ViewUtils;
import com.selravel.yuku.alkitab.base.util.FontUtils;
import com.xw.repo.BubbleSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kjv.bible.kingjamesbible.R;

/**
 * 设置verse of the day图片的dialog
 */
public class VodSettingDialog extends BaseDialog {

    /**
     * Copied from the base dialog's mContext on the download click; the permission request is only
     * made when it is an Activity.
     */
    private Context context;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_download_image)
    LinearLayout llDownloadImage;
    @BindView(R.id.ll_set_font)
    LinearLayout llSetFont;
    @BindView(R.id.ll_verse_reminder)
    LinearLayout llVerseReminder;
    @BindView(R.id.ll_container_1)
    LinearLayout llContainer1;
    @BindView(R.id.iv_close_font)
    ImageView ivCloseFont;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_verse)
    TextView tvVerse;
    @BindView(R.id.bubbleSeekBar)
    BubbleSeekBar bubbleSeekBar;
    @BindView(R.id.ll_container_2)
    LinearLayout llContainer2;
    /**
     * Address Glide loads when the user chooses to save the picture.
     */
    private String imageUrl;
    /**
     * Size last chosen on the seek bar; Done stores this value.
     */
    int fontSize;
    /**
     * Size read from preferences when the font panel opened; Done stays disabled while fontSize
     * equals it.
     */
    int savedFontSize;

    protected VodSettingDialog() {
        super(null, 0);
    }

    /**
     * Back press and a touch outside both close the dialog, and the window behind it is dimmed.
     */
    @Override
    public boolean isCancelableOnBack() {
        return true;
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        return true;
    }

    @Override
    protected boolean isDimBehind() {
        return true;
    }

    @Override
    public void applyWindowAnimations(Window window) {
        // The window can be null, for example before the dialog is attached, so the animation
        // style is applied only when one exists.
        if (window != null) {
            window.setWindowAnimations(R.style.PopupWindowAnimation);
        }
    }

    @OnClick(R.id.iv_close)
    public void onIvCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.ll_download_image)
    public void onLlDownloadImageClicked() {
        // The dialog is dismissed before the permission prompt, so saveImageIfPermitted runs after
        // it has closed. Any exception while asking is logged and the save is skipped. The
        // analytics event is logged with the current date whatever the user answers.
        context = mContext;
        if (context instanceof Activity) {
            try {
                dismiss();
                new PermissionRequester((Activity) context)
                        .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(this::saveImageIfPermitted);
                Analytics.logEvent("vod_settings_downloadimage", DateUtils.now());
            } catch (Exception e) {
                AppLogger.logError("VodSettingDialog", e.getMessage());
            }
        }
    }

    /**
     * Does nothing on denial. On grant, the bitmap is loaded through the application instance
     * rather than the dismissed dialog, and saving happens in the load callback.
     */
    private void saveImageIfPermitted(Boolean granted) {
        if (granted) {
            Glide.with(App.instance)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                            saveBitmapToGallery(bitmap);
                        }
                    });
        }

    }

    @OnClick(R.id.ll_set_font)
    public void onLlSetFontClicked() {
        // The preview takes the app's current typeface before the panel is shown.
        tvVerse.setTypeface(FontUtils.getTypeface());
        // Container 1 slides down by its own height over 300 ms; only when that ends is it hidden
        // and container 2 shown.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llContainer1, View.TRANSLATION_Y, 0, llContainer1.getHeight());
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Unbinding sets the bound fields to null, so they may already be cleared when the
                // animation ends.
                if (llContainer1 != null) {
                    llContainer1.setVisibility(View.GONE);
                }

                if (llContainer2 != null) {
                    llContainer2.setVisibility(View.VISIBLE);
                    // Container 2 starts 442 - 200 = 242 dp below its resting place, converted to
                    // pixels, and slides up to 0.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llContainer2, View.TRANSLATION_Y, ScreenUtils.dpToPx(getContext(), 442 - 200), 0);
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
        // Runs at once, not after the animation, so the seek bar and preview are set while
        // container 2 is still hidden.
        restoreFontSize();
        Analytics.logEvent("vod_settings_setfontsize");
    }

    @OnClick(R.id.ll_verse_reminder)
    public void onLlVerseReminderClicked() {
        // The picker opens at the stored reminder hour and minute and follows the system's 24-hour
        // setting. It uses getContext() after dismiss.
        dismiss();
        int hourOfDay = DayReminderManager.getInstance().getReminderHour();
        int minute = DayReminderManager.getInstance().getReminderMinute();
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), "Verse of the day Alarm", getContext().getString(R.string.set), getContext().getString(R.string.turn_off), new TimePickerDialog.TimeSetCallback() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The time is stored first, then both the day reminder and the alarm are scheduled
                // from it.
                DayReminderManager.getInstance().setReminderTime(hourOfDay, minute);
                DayReminderManager.getInstance().scheduleReminder(getContext(), null);
                ReminderAlarmManager.getInstance().scheduleAlarm(getContext(), null);

                // Each part is padded to two digits, so 7 and 5 give "07:05".
                String sHour = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String sMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
                ToastUtils.show("Set verse reminder to " + sHour + ":" + sMinute);
                Analytics.logEvent("vod_settings_reminder_set", "when", sHour + ":" + sMinute);
            }

            @Override
            public void onTimeCancelled(TimePicker v) {
                // Turning it off cancels both the day reminder and the alarm.
                DayReminderManager.getInstance().cancelReminder(getContext(), null);
                ReminderAlarmManager.getInstance().cancelAlarm(getContext(), null);

                Analytics.logEvent("vod_alarm_setoff");
            }
        }, hourOfDay, minute, android.text.format.DateFormat.is24HourFormat(getContext()));
        timePickerDialog.show();
        Analytics.logEvent("vod_settings_reminder");
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 into a "bible" folder under the external storage
     * root, named by the current milliseconds plus ".jpg". If the write fails with an IOException,
     * it returns before the scan and the toast. Other exceptions are logged.
     */
    public void saveBitmapToGallery(Bitmap saveImage) {
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            File file = new File(path, "bible");
            // Creates the folder the first time an image is saved.
            if (!file.exists()) {
                file.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            file = new File(file, fileName);
            // Try-with-resources closes the stream even when compress or flush throws.
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                saveImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Asks the media scanner to index the new file so it appears among the device's media.
            App.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));

            ToastUtils.show(R.string.save_to_gallery_new);

        } catch (Exception e) {
            AppLogger.logError("VodSettingDialog", e.getMessage());
        }
    }


    @OnClick(R.id.iv_close_font)
    public void onIvCloseFontClicked() {
        // Container 2 slides down by its own height over 300 ms, then hides. Container 1 becomes
        // visible again without a slide.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llContainer2, View.TRANSLATION_Y, 0, llContainer2.getHeight());
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (llContainer2 != null) {
                    llContainer2.setVisibility(View.GONE);
                }
                if (llContainer1 != null) {
                    llContainer1.setVisibility(View.VISIBLE);
                    // relayout the first container once it is visible again
                    MainHandler.post(() -> relayoutContainer1());
                }
            }

            // Delegates to ViewUtils.relayout for the container made visible in onAnimationEnd.
            private void relayoutContainer1() {
                ViewUtils.relayout(llContainer1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    @OnClick(R.id.tv_done)
    public void onTvDoneClicked() {
        // Only reachable while the button is enabled, that is, while fontSize differs from
        // savedFontSize. The value is stored under the key restoreFontSize reads. The event is
        // posted after the dialog is dismissed.
        ToastUtils.show(App.instance.getString(R.string.set_success));
        Prefs.put("key_save_vod_font_size", fontSize);
        dismiss();

        EventBusManager.post(new PrayerDoneEvent());
        Analytics.logEvent("vod_settings_setfontsize_done", "setsize", fontSize + "");
    }

    private void restoreFontSize() {
        // Falls back to 20 when no size has been stored.
        int readingFontSize = Prefs.get("key_save_vod_font_size", 20);
        if (bubbleSeekBar != null) {
            // Progress is set before the listener is replaced, so the new listener does not see
            // this initial value.
            bubbleSeekBar.setProgress(readingFontSize);
            // A moved seek bar previews the new size and enables Done (in the app's primary
            // colour) only while it differs from the saved size.
            bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    // With a saved size of 20, dragging to 24 sets fontSize to 24, shows the
                    // preview at 24 sp and enables Done. Dragging back to 20 disables it again.
                    fontSize = progress;
                    tvVerse.setTextSize(progress);
                    tvDone.setTextColor(Color.parseColor(progress != savedFontSize ? "#3B5FB3" : "#666666"));
                    tvDone.setEnabled(progress != savedFontSize);
                }
            });
        }
        // Both sizes start equal, so Done starts greyed and disabled until the bar moves.
        fontSize = readingFontSize;
        savedFontSize = readingFontSize;
        if (tvDone != null) {
            tvDone.setTextColor(Color.parseColor("#666666"));
            tvDone.setEnabled(false);
        }
        if (tvVerse != null) {
            tvVerse.setTextSize(readingFontSize);
        }
    }

}
