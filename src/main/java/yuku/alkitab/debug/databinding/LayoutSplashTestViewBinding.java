/*
 * Binds the layout_splash_test_view layout to seven child views: four ImageViews, two TextViews
 * and one plain View. inflate adds the layout's views into the required parent and binds against
 * that parent, so the parent becomes the binding's root. bind searches for the ids in a fixed
 * order and constructs the binding only when every one of them is found.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutSplashTestViewBinding implements ViewBinding {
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

    /**
     * Private, so instances come only from bind, after all seven lookups have succeeded.
     */
    private LayoutSplashTestViewBinding(@NonNull View rootView, @NonNull ImageView bgIv,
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
    public static LayoutSplashTestViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is rejected up front because parent serves as the inflation target and as the root
        // that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflater attaches the layout to parent, so its return value is not needed.
        inflater.inflate(R.layout.layout_splash_test_view, parent);
        // Binding against parent means each lookup searches everything inside parent, including
        // views that were there before this inflate.
        return bind(parent);
    }

    @NonNull
    public static LayoutSplashTestViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.bgIv;
            // If the view under an id has another type, the assignment throws ClassCastException.
            ImageView bgIv = rootView.findViewById(id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.bgTempIv;
            ImageView bgTempIv = rootView.findViewById(id);
            if (bgTempIv == null) {
                break missingId;
            }

            id = R.id.dateTv;
            TextView dateTv = rootView.findViewById(id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.descTv;
            TextView descTv = rootView.findViewById(id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.maskView;
            View maskView = rootView.findViewById(id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.splashMoonIv;
            ImageView splashMoonIv = rootView.findViewById(id);
            if (splashMoonIv == null) {
                break missingId;
            }

            id = R.id.splashSunIv;
            ImageView splashSunIv = rootView.findViewById(id);
            if (splashSunIv == null) {
                break missingId;
            }

            // The root stays typed as a plain View because it is whatever parent was passed in.
            return new LayoutSplashTestViewBinding((View) rootView, bgIv, bgTempIv, dateTv, descTv, maskView, splashMoonIv, splashSunIv);
        }
        // Example: with bgIv, bgTempIv and dateTv present but descTv missing, id is R.id.descTv
        // here, so the message names descTv and the last three ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
