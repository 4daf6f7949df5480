/*
 * Binds a layout rooted in a Toolbar that holds a close image and a title text view. Either
 * inflate overload inflates the toolbar and passes it to bind. bind checks webViewCloseImg and
 * then webViewTitleTv, throwing on the first absent one with its resource name. Otherwise it
 * returns a holder of the three references.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class WebviewToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView webViewCloseImg;

    @NonNull
    public final TextView webViewTitleTv;

    private WebviewToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView webViewCloseImg,
            @NonNull TextView webViewTitleTv) {
        this.rootView = rootView;
        this.webViewCloseImg = webViewCloseImg;
        this.webViewTitleTv = webViewTitleTv;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here. Attaching is a separate addView, so
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.webview_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewToolbarBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with that view's id in id.
        int id;
        // A failed lookup breaks out with id set to that view. If webViewCloseImg is missing,
        // webViewTitleTv is never looked up.
        missingId: {
            id = R.id.webViewCloseImg;
            ImageView webViewCloseImg = rootView.findViewById(id);
            if (webViewCloseImg == null) {
                break missingId;
            }

            id = R.id.webViewTitleTv;
            TextView webViewTitleTv = rootView.findViewById(id);
            if (webViewTitleTv == null) {
                break missingId;
            }

            // The Toolbar cast throws ClassCastException if bind receives any other root, even
            // when both children exist.
            return new WebviewToolbarBinding((Toolbar) rootView, webViewCloseImg, webViewTitleTv);
        }
        // Reached only through a break, so the message always names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
