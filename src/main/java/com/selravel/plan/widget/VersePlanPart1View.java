/*
 * Shows one plan verse's image plus optional prayer and thoughts sections. bind loads the image
 * through DataManager's URL mapping, with a loading placeholder and a default error image. Then,
 * for each of the two texts, it either hides the title and body when the text is empty, or shows
 * them in a custom typeface with a selectable-text helper that shows a toast on copy. The two
 * sections are handled independently, so either, both or neither may appear.
 */
package com.selravel.plan.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selravel.bean.data.DataManager;
import com.selravel.detail.text.select.OnSelectListener;
import com.selravel.detail.text.select.SelectableTextHelper;
import com.selravel.plan.entity.PlanVerse;
import com.selravel.utils.ToastUtils;
import com.minovex.library.base.TypefaceUtils;

import kjv.bible.kingjamesbible.databinding.ViewVersePlanPart1Binding;

import kjv.bible.kingjamesbible.R;

public class VersePlanPart1View extends LinearLayout {
    ViewVersePlanPart1Binding binding;

    public VersePlanPart1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VersePlanPart1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent is true, so the part-1 layout is added directly under this LinearLayout.
        binding = ViewVersePlanPart1Binding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(PlanVerse v) {
        // A null verse returns before any view is changed.
        if (v == null) return;
        // v.img is turned into a URL by DataManager. The loading icon shows until the image
        // arrives, a failed load falls back to the default background, and centerCrop fills the
        // view.
        Glide.with(getContext())
                .load(DataManager.getInstance().getImageUrl(v.img))
                .error(R.drawable.bg_vod_default_2)
                .placeholder(R.drawable.icon_loading)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.galvoRia);
        // TextUtils.isEmpty treats null and "" alike, so a missing prayer hides both the title and
        // the text.
        if (TextUtils.isEmpty(v.prayer)) {
            binding.prayerTitle.setVisibility(GONE);
            binding.prayerText.setVisibility(GONE);
        } else {
            binding.prayerTitle.setVisibility(VISIBLE);
            binding.prayerText.setVisibility(VISIBLE);
            binding.prayerTitle.setText(getResources().getString(R.string.prayer));
            binding.prayerText.setText(String.valueOf(v.prayer));
            binding.prayerText.setTypeface(TypefaceUtils.getTypeface());
            // A new helper is built on every bind that has a prayer, with fixed selection and
            // cursor colours and a cursor size of 20f.
            SelectableTextHelper.Builder linkBuilder = new SelectableTextHelper.Builder(binding.prayerText);
            linkBuilder.setSelectedColor(Color.parseColor("#afe1f4"));
            linkBuilder.setCursorSize(20f);
            linkBuilder.setCursorColor(Color.parseColor("#0d7aff"));
            linkBuilder.build()
                    .setSelectListener(new OnSelectListener() {
                        // Selecting text needs no action here; only a copy gives feedback.
                        @Override
                        public void onTextSelected(CharSequence link) {
                        }

                        @Override
                        public void onTextCopied(CharSequence link) {
                            ToastUtils.show(R.string.content_copied);
                        }
                    });
        }
        // Same pattern as the prayer block, applied to v.thoughts shown under the inspiration
        // title.
        if (TextUtils.isEmpty(v.thoughts)) {
            binding.inspirationTitle.setVisibility(GONE);
            binding.inspirationText.setVisibility(GONE);
        } else {
            binding.inspirationTitle.setVisibility(VISIBLE);
            binding.inspirationText.setVisibility(VISIBLE);
            // The title is set from a resource id directly, while the prayer title is resolved
            // through getResources first; both end up with a string resource.
            binding.inspirationTitle.setText(R.string.inspiration);
            binding.inspirationText.setText(String.valueOf(v.thoughts));
            binding.inspirationText.setTypeface(TypefaceUtils.getTypeface());
            SelectableTextHelper.Builder linkBuilder1 = new SelectableTextHelper.Builder(binding.inspirationText);
            linkBuilder1.setSelectedColor(Color.parseColor("#afe1f4"));
            linkBuilder1.setCursorSize(20f);
            linkBuilder1.setCursorColor(Color.parseColor("#0d7aff"));
            linkBuilder1.build()
                    .setSelectListener(new OnSelectListener() {
                        @Override
                        public void onTextSelected(CharSequence link) {
                        }

                        @Override
                        public void onTextCopied(CharSequence link) {
                            ToastUtils.show(R.string.content_copied);
                        }
                    });
        }

    }
}
