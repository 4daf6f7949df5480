/*
 * Shows a purchase prompt as a borderless dialog that is nearly as wide as the screen. getInstance
 * stores a type string in the fragment arguments, and onCreate copies it into from. onCreateDialog
 * removes the title and makes the window transparent, so the inflated layout supplies the visible
 * background. onStart then fixes the window width, and onViewCreated themes the root view and
 * wires the buttons. Tapping purchase dismisses the dialog and posts a PurchaseEvent on the event
 * bus; tapping close only dismisses.
 */
package com.selravel.podcast.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.remind.ThemeManager;
import com.selravel.drawable.DrawableUtils;
import login2.EventBus;
import com.selravel.eventbus.PurchaseEvent;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class PodcastDialog extends DialogFragment {
    public static final String FROM = "from";
    public static String from_one = "go_premiun";
    public static String from_two = "pro";
    private String from = "";

    /**
     * The type goes into the arguments Bundle, which keeps it available when the system recreates
     * the fragment from saved state.
     */
    public static PodcastDialog getInstance(String type) {
        Bundle bundle = new Bundle();
        PodcastDialog dialogFragment = new PodcastDialog();
        bundle.putString(FROM, type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null when the key is absent, so from can end up null instead of
            // its empty default.
            from = bundle.getString(FROM);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android requires requestFeature before the window's content is added, so it must run
        // here, before the layout from onCreateView is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_podcast_purchase, container, false);
        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        float margin = getResources().getDimension(R.dimen.rate_us_margin);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // The width is the screen width minus the margin on each side, and the height follows the
        // content. With a 1080-pixel screen and a 48-pixel margin, the window is 984 pixels wide.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels - 2 * margin), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View rootRl = ViewHelper.findView(view, R.id.rootRl);
        ThemeManager.getInstance().setBackground(rootRl, ThemeManager.getInstance().getColor(R.attr.commonMaskAlertBackground));
        TextView purchase = (TextView) ViewHelper.findView(view, R.id.purchaseNow);
        DrawableUtils.applyRipple(purchase);

        ImageView close = (ImageView) ViewHelper.findView(view, R.id.close);
        purchase.setOnClickListener(v -> {
            // dismiss runs only while the fragment is attached; the PurchaseEvent below is posted
            // either way.
            if (isAdded()) {
                dismiss();
            }

            EventBus.getDefault().post(new PurchaseEvent());

        });
        // The close listener is set only when the layout contains that view.
        if (close != null) {
            close.setOnClickListener(v -> {
                if (isAdded()) {
                    dismiss();
                }
            });
        }

    }
}
