/*
 * Binds ad_fb_native_common_test2, whose fields and lookup order match AdAdmobNativeBinding but
 * inflate a different layout resource. bind resolves adBtn, adDescTv, adIconImg, adMediaView and
 * adTitleTv in turn and fills adRootView with the root itself, so it and getRoot() return the same
 * FrameLayout. Construction happens only when all five lookups succeed. A missing id ends the
 * block, and its resource name is placed in a NullPointerException.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minovex.adsdk.common.nativeview.NativeMediaView;

import kjv.bible.kingjamesbible.R;

public final class AdFbNativeCommonTest2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button adBtn;

    @NonNull
    public final TextView adDescTv;

    @NonNull
    public final NativeMediaView adIconImg;

    @NonNull
    public final NativeMediaView adMediaView;

    /**
     * Holds the root FrameLayout itself, the same reference getRoot returns.
     */
    @NonNull
    public final FrameLayout adRootView;

    @NonNull
    public final TextView adTitleTv;

    /**
     * Private, so the only path to an instance is bind, after its null checks.
     */
    private AdFbNativeCommonTest2Binding(@NonNull FrameLayout rootView, @NonNull Button adBtn,
            @NonNull TextView adDescTv, @NonNull NativeMediaView adIconImg, @NonNull NativeMediaView adMediaView,
            @NonNull FrameLayout adRootView, @NonNull TextView adTitleTv) {
        this.rootView = rootView;
        this.adBtn = adBtn;
        this.adDescTv = adDescTv;
        this.adIconImg = adIconImg;
        this.adMediaView = adMediaView;
        this.adRootView = adRootView;
        this.adTitleTv = adTitleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdFbNativeCommonTest2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdFbNativeCommonTest2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached; a non-null parent only supplies layout params, and
        // attaching is done by addView below.
        View root = inflater.inflate(R.layout.ad_fb_native_common_test2, parent, false);
        // attachToParent true with a null parent is not supported, because addView is called on
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdFbNativeCommonTest2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in declaration order. If adDescTv and adTitleTv are both missing, the
            // message names adDescTv, the earlier lookup.
            id = R.id.adBtn;
            Button adBtn = (Button) rootView.findViewById(id);
            if (adBtn == null) {
                break missingId;
            }

            id = R.id.adDescTv;
            TextView adDescTv = (TextView) rootView.findViewById(id);
            if (adDescTv == null) {
                break missingId;
            }

            id = R.id.adIconImg;
            NativeMediaView adIconImg = (NativeMediaView) rootView.findViewById(id);
            if (adIconImg == null) {
                break missingId;
            }

            id = R.id.adMediaView;
            NativeMediaView adMediaView = (NativeMediaView) rootView.findViewById(id);
            if (adMediaView == null) {
                break missingId;
            }

            // Cast from the root without a lookup, so no missing-id check applies; a root of any
            // other type throws ClassCastException.
            FrameLayout adRootView = (FrameLayout) rootView;

            id = R.id.adTitleTv;
            TextView adTitleTv = (TextView) rootView.findViewById(id);
            if (adTitleTv == null) {
                break missingId;
            }

            // Reached only after all five lookups succeeded; the root appears as both rootView and
            // adRootView.
            return new AdFbNativeCommonTest2Binding((FrameLayout) rootView, adBtn, adDescTv, adIconImg, adMediaView,
                    adRootView, adTitleTv);
        }
        // Turns the failing id into its package:type/name form for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
