/*
 * Binds ad_admob_native, a FrameLayout-rooted layout with a Button, two TextViews and two
 * NativeMediaView fields. bind looks up five child ids in order. adRootView is not looked up but
 * taken from the root itself, so it and rootView refer to the same FrameLayout. A failed lookup
 * throws a NullPointerException naming the first missing id; otherwise every field is non-null.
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

public final class AdAdmobNativeBinding implements ViewBinding {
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
     * Same object as getRoot(), set by casting the root instead of searching for an id.
     */
    @NonNull
    public final FrameLayout adRootView;

    @NonNull
    public final TextView adTitleTv;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private AdAdmobNativeBinding(@NonNull FrameLayout rootView, @NonNull Button adBtn, @NonNull TextView adDescTv,
            @NonNull NativeMediaView adIconImg, @NonNull NativeMediaView adMediaView,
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
    public static AdAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdAdmobNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation; with attachToParent true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.ad_admob_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdAdmobNativeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is stored before its lookup. For example, if adBtn and adDescTv exist but
            // adIconImg does not, the message names adIconImg.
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

            // Taken from the root rather than looked up, so this step has no null check and cannot
            // leave the block. It requires the root to be a FrameLayout.
            FrameLayout adRootView = (FrameLayout) rootView;

            id = R.id.adTitleTv;
            TextView adTitleTv = (TextView) rootView.findViewById(id);
            if (adTitleTv == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as adRootView.
            return new AdAdmobNativeBinding((FrameLayout) rootView, adBtn, adDescTv, adIconImg, adMediaView,
                    adRootView, adTitleTv);
        }
        // Names the id that failed, in package:type/name form, in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
