/*
 * Binds the views of LayoutIds.layout_splash_test_view, whose inflated children go straight into a
 * caller-supplied parent, and that parent becomes the binding's root. inflate adds the layout's
 * content to parent and then runs bind on parent itself. bind finds the seven required children by
 * id and builds the binding through the private constructor. The root is typed as plain View, so
 * no cast is ever made on it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class SplashTestViewBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because the root is whatever container the layout
     * was inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final ImageView bgTempIv;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final View maskView;

    @NonNull
    public final ImageView splashMoonIv;

    @NonNull
    public final ImageView splashSunIv;

    private SplashTestViewBinding(@NonNull View rootView, @NonNull ImageView bgIv,
            @NonNull ImageView bgTempIv, @NonNull TextView dateTv, @NonNull TextView descTv,
            @NonNull View maskView, @NonNull ImageView splashMoonIv,
            @NonNull ImageView splashSunIv) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.bgTempIv = bgTempIv;
        this.dateTv = dateTv;
        this.descTv = descTv;
        this.maskView = maskView;
        this.splashMoonIv = splashMoonIv;
        this.splashSunIv = splashSunIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashTestViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // There is no overload without a parent, and a null parent is rejected here with the
        // message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent, so no separate addView step is
        // needed; calling this twice on one parent adds the content twice.
        inflater.inflate(LayoutIds.layout_splash_test_view, parent);
        // bind receives parent rather than the inflated content, so lookups search everything
        // under parent, and a child that parent already held with a matching id can be the one
        // matched.
        return bind(parent);
    }

    @NonNull
    public static SplashTestViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before every lookup, so after a break it holds the absent child's id;
        // without dateTv, for example, the message names dateTv and descTv is never checked.
        missingId: {
            id = ResourceIds.bgIv;
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = ResourceIds.bgTempIv;
            ImageView bgTempIv = ViewBindings.findChildViewById(rootView, id);
            if (bgTempIv == null) {
                break missingId;
            }

            id = ResourceIds.dateTv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = ResourceIds.descTv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = ResourceIds.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = ResourceIds.splashMoonIv;
            ImageView splashMoonIv = ViewBindings.findChildViewById(rootView, id);
            if (splashMoonIv == null) {
                break missingId;
            }

            id = ResourceIds.splashSunIv;
            ImageView splashSunIv = ViewBindings.findChildViewById(rootView, id);
            if (splashSunIv == null) {
                break missingId;
            }

            // rootView is passed through uncast, so any View is accepted as the root.
            return new SplashTestViewBinding(rootView, bgIv, bgTempIv, dateTv, descTv, maskView,
                    splashMoonIv, splashSunIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
