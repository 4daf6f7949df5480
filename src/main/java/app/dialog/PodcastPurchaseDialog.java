/*
 * Shows a purchase prompt as a dialog fragment whose layout is inflated in onCreateView and wired
 * up in onViewCreated. The caller's origin tag passes through the arguments bundle from
 * newInstance to onCreate, so it survives recreation. onCreateDialog strips the title and window
 * background, then onStart sizes the window to the screen width less a margin on each side and
 * blocks dismissal by touching outside. The purchase button dismisses the dialog and posts a
 * PurchaseClickEvent on the shared event bus, while the close button only dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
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

import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.utils.ViewFinder;

import login2.EventDispatcher;
import event.PurchaseClickEvent;

import shape.ViewStyler;

import theme2.ThemeHelper;

public class PodcastPurchaseDialog extends DialogFragment {

    public static String GO_PREMIUM="go_premiun";
    public static String PRO="pro";
    private String from = "";

    /**
     * Stores the origin in the arguments rather than in a field, so the framework restores it when
     * it recreates the fragment.
     */
    public static PodcastPurchaseDialog newInstance(String from) {
        Bundle args = new Bundle();
        PodcastPurchaseDialog fragment = new PodcastPurchaseDialog();
        args.putString("from",from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to come before the window gets any content, and at this point the
        // dialog has none yet.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.dialog_podcast_purchase, container, false);

        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        float margin = getResources().getDimension(DimenRes2.rate_us_margin);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Example: on a 1080 px wide screen with a 40 px margin, the dialog is 1080 - 80 = 1000 px
        // wide, and its height follows the content.
        getDialog().getWindow()
                .setLayout((int) (displayMetrics.widthPixels - margin * 2),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View rootRl = ViewFinder.findView(view, ResourceIds.rootRl);
        ThemeHelper theme = ThemeHelper.getInstance();
        theme.setBackgroundColor(rootRl,
                theme.getColor(AttrIds.commonMaskAlertBackground));
        TextView purchaseNow = ViewFinder.findView(view, ResourceIds.purchaseNow);
        ViewStyler.applyViewStyle(purchaseNow);
        ImageView close = ViewFinder.findView(view, ResourceIds.close);
        purchaseNow.setOnClickListener(this::onPurchaseClick);
        // close is null-checked, so the layout may omit it.
        if (close != null) {
            close.setOnClickListener(this::onCloseClick);
        }
    }

    private void onPurchaseClick(View v) {
        // isAdded guards dismiss against a fragment that is already detached; the event below is
        // posted either way.
        if (isAdded()) {
            dismiss();
        }
        EventDispatcher.getBus().post(new PurchaseClickEvent());
    }

    private void onCloseClick(View v) {
        if (isAdded()) {
            dismiss();
        }
    }
}
