/*
 * Binds LayoutIds.item_vod_bottom_amen, whose root view is itself a VodBottomAmenView, so the
 * binding holds that one view twice: as the root and as vodBottomAmen. bind makes no id lookups
 * and never reports a missing view; it only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

import com.selravel.newhome.vodview.content.VodBottomAmenView;

public final class VodBottomAmenItemBinding implements ViewBinding {
    @NonNull
    private final VodBottomAmenView rootView;

    @NonNull
    public final VodBottomAmenView vodBottomAmen;

    private VodBottomAmenItemBinding(@NonNull VodBottomAmenView rootView,
            @NonNull VodBottomAmenView vodBottomAmen) {
        this.rootView = rootView;
        this.vodBottomAmen = vodBottomAmen;
    }

    @Override
    @NonNull
    public VodBottomAmenView getRoot() {
        return rootView;
    }

    @NonNull
    public static VodBottomAmenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_vod_bottom_amen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VodBottomAmenItemBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the cast below unnoticed, because casting null
        // succeeds in Java.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        VodBottomAmenView vodBottomAmen = (VodBottomAmenView) rootView;

        return new VodBottomAmenItemBinding((VodBottomAmenView) rootView, vodBottomAmen);
    }
}
