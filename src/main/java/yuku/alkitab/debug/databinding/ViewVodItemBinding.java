/*
 * Wraps a layout whose root is itself a VodItemView and exposes it twice, through getRoot and as
 * vodItemView, both the same object. bind does no child lookups, so it never reports a missing id.
 * It only checks for null and casts.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.home.view.widget.VodItemView;

import kjv.bible.kingjamesbible.R;

public final class ViewVodItemBinding implements ViewBinding {
    @NonNull
    private final VodItemView rootView;

    @NonNull
    public final VodItemView vodItemView;

    private ViewVodItemBinding(@NonNull VodItemView rootView, @NonNull VodItemView vodItemView) {
        this.rootView = rootView;
        this.vodItemView = vodItemView;
    }

    @Override
    @NonNull
    public VodItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVodItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vod_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVodItemBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" instead of failing later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is of any other type. The same reference fills
        // both fields.
        VodItemView view = (VodItemView) rootView;
        return new ViewVodItemBinding((VodItemView) rootView, view);
    }
}
