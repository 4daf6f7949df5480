/*
 * Shows a consent dialog whose text comes from a string resource containing two paired placeholder
 * tags. The placeholders are rewritten into HTML anchors, parsed, and each resulting URLSpan is
 * swapped for a styled ClickableSpan that opens an in-app page and logs the click. The agree
 * button clears the "click_ok" preference, dismisses the dialog, notifies the listener and logs
 * the allow event. shouldShowDialog depends on a feature gate and that preference. Link taps are
 * debounced by a flag that a posted runnable sets back after 200 ms.
 */
package app.consent;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PrivacyDialogBinding;
import app.display.BaseDialog;
import app.gate.FeatureGate;
import app.resources.ColorResources;
import app.resources.StringResources;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.selravel.base.App;
import com.selravel.privacy.activity.PrivacyActivity;
import com.selravel.utils.ColorUtils2;

import prefs.PrefsHelper;

public class GdprDialog extends BaseDialog {
    /**
     * Debounce flag for link taps, cleared on each tap and set again by resetClickRunnable.
     */
    boolean canClick = true;
    Runnable resetClickRunnable = this::resetClickGuard;

    public GdprDialog(Context context, OnAllowListener listener) {
        super(context);

        PrivacyDialogBinding binding = PrivacyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each opening placeholder needs its closing one in the resource, or the anchors will not
        // close where intended.
        String privacyText = context.getString(StringResources.privacy_statement)
                .replace("<p1>", "<a href='https://legal.example/tos.html'>")
                .replace("</p1>", "</a>")
                .replace("<p2>", "<a href='https://legal.example/pp.html'>")
                .replace("</p2>", "</a>");
        Spanned spanned = Html.fromHtml(privacyText, Html.FROM_HTML_MODE_LEGACY);
        SpannableString spannableString = new SpannableString(spanned);
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan urlspan: urlSpans) {
            final int startPos = spannableString.getSpanStart(urlspan);
            final int endPos = spannableString.getSpanEnd(urlspan);
            final String url = urlspan.getURL();

            // The URLSpan is removed so that only the ClickableSpan placed over the same start and
            // end reacts to a tap.
            spannableString.removeSpan(urlspan);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (canClick) {
                        // The URL is compared exactly; any anchor that does not match the first
                        // address opens the second page.
                        if (url.equals("https://legal.example/tos.html")) {
                            PrivacyActivity.start(context, "https://legal.example/tos.html", StringResources.terms_of_service);
                        } else {
                            PrivacyActivity.start(context, "https://legal.example/pp.html", StringResources.privacy_policy);
                        }
                        AnalyzeHelper.getInstance().logButtonClick("link_btn", "gdpr_dlg");
                    }

                    // Runs even when the click was ignored, so each tap posts another reset for
                    // 200 ms later.
                    canClick = false;
                    MainThread.postDelayed(resetClickRunnable, 200L);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Every link is drawn in the same resource color without an underline.
                    ds.linkColor = ColorUtils2.getColor(ColorResources.color_6fbb56);
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A transparent highlight hides the tap flash; LinkMovementMethod is what passes taps on
        // to the ClickableSpans.
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(spannableString);
        binding.tvUnderstand.setOnClickListener(v -> onAgreeClicked(listener, v));
    }

    private void onAgreeClicked(OnAllowListener listener, View v) {
        // Storing false here makes shouldShowDialog return false on later checks, because its
        // default when the key is missing is true.
        PrefsHelper.putBoolean("click_ok", false);
        dismiss();
        listener.onAllow();
        trackAllow();
    }

    public interface OnAllowListener {
        void onAllow();
    }

    /**
     * Returns true only when the feature gate is enabled and the agree button has never been
     * pressed.
     */
    public static boolean shouldShowDialog() {
        if (!FeatureGate.isEnabled(App.appContext)) {
            return false;
        }
        return PrefsHelper.getBoolean("click_ok", true);
    }

    private void resetClickGuard() {
        canClick = true;
    }

    public static void trackAllow() {
        AnalyzeHelper.getInstance().logButtonClick("allow_btn", "gdpr_dlg");
    }

    @Override
    public boolean shouldCancel() {
        return false;
    }

    @Override
    public boolean hasNoTitle() {
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending reset so that it does not run after the window is gone.
        MainThread.removeCallbacks(resetClickRunnable);
    }

    @Override
    public void show() {
        super.show();
        // Logs a show event on every call, so showing the dialog again logs it again.
        AnalyzeHelper.getInstance().logDialogShow("gdpr_dlg", "auto", "app_start");
    }
}
