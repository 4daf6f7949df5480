/*
 * Inflates its image child into itself, uses an oval GradientDrawable as its own background and
 * pads all sides so that oval shows around the image. setAvatar first sets the oval's colour, then
 * either empties the image or has Glide load the URL with a circle crop into it.
 */
package com.selravel.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import yuku.alkitab.debug.databinding.ViewColorfulAvatarBinding;

/**
 * A round avatar on a disc of its own colour: the disc shows as a ring around the picture, and
 * alone while the picture loads or when there is none.
 */
public class ColorfulAvatarView extends FrameLayout {

    private final ViewColorfulAvatarBinding binding;
    private final GradientDrawable disc = new GradientDrawable();

    public ColorfulAvatarView(Context context) {
        this(context, null);
    }

    public ColorfulAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewColorfulAvatarBinding.inflate(LayoutInflater.from(context), this, true);
        disc.setShape(GradientDrawable.OVAL);
        setBackground(disc);
        // Two density-independent pixels in pixels; at density 3 the ring is 6 pixels wide on each
        // side.
        int ring = (int) (2 * getResources().getDisplayMetrics().density);
        setPadding(ring, ring, ring, ring);
    }

    public void setAvatar(String avatarUrl, int color) {
        disc.setColor(color);
        if (TextUtils.isEmpty(avatarUrl)) {
            // Cancels any load still running into the image, so a picture from an earlier URL
            // cannot arrive after the image was emptied.
            Glide.with(this).clear(binding.colorAvatarImg);
            binding.colorAvatarImg.setImageDrawable(null);
            return;
        }
        Glide.with(this)
                .load(avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.colorAvatarImg);
    }
}
