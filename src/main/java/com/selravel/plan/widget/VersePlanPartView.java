/*
 * Displays one plan verse. The verse image is loaded from a URL that VodManager builds, followed
 * by a prayer section and a thoughts section. Each section is shown only when its text is
 * non-empty, is set in an italic font and gets a TipView with fixed colours. Clicking a tip shows
 * a content-copied toast. A null verse leaves the view unchanged.
 */
package com.selravel.plan.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.plan.entity.PlanVerse;
import com.selravel.utils.ToastUtil;
import com.selravel.yuku.alkitab.base.util.TypefaceCache;

import tip.TipView;
import tip.TipListener;

import app.resources.DrawableIds;
import app.resources.StringResources;

import app.binding.VersePlanPartBinding;

import shape.ViewStyler;

public class VersePlanPartView extends LinearLayout {
    VersePlanPartBinding binding;


    public VersePlanPartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VersePlanPartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToParent is true, so the inflated layout becomes a child of this LinearLayout.
        binding = VersePlanPartBinding.inflate(LayoutInflater.from(context), this, true);

    }

    public void bindVerse(PlanVerse verse) {
        if (verse == null) {
            return;
        }

        // The image name goes through VodManager to get a URL; the loading icon shows while it
        // loads and the default background replaces it if the load fails.
        Glide.with(getContext()).load(VodManager.getInstance().getImageUrl(verse.img))
                .error(DrawableIds.bg_vod_default_2).placeholder(ViewStyler.getDrawable(getContext(), DrawableIds.icon_loading))
                .centerCrop().into(binding.galvoRia);
        // isEmpty treats null and "" the same, and hides the heading and its text together, so the
        // section never shows half-filled.
        if (TextUtils.isEmpty(verse.prayer)) {
            binding.verseTitle.setVisibility(View.GONE);
            binding.verseContent.setVisibility(View.GONE);
        } else {
            binding.verseTitle.setVisibility(View.VISIBLE);
            binding.verseContent.setVisibility(View.VISIBLE);
            // The heading is resolved to a string from resources here, while the inspiration
            // heading below passes the resource id directly; both show the same kind of text.
            binding.verseTitle.setText(getResources().getString(StringResources.prayer));
            binding.verseContent.setText(String.valueOf(verse.prayer));
            binding.verseContent.setTypeface(TypefaceCache.getSourceSansProItalic());

            // The tip is anchored to the prayer text view and uses a light-blue fill, a blue
            // border and a radius of 20.
            new TipView.Builder(binding.verseContent)
                    .backgroundColor(Color.parseColor("#afe1f4"))
                    .radius(20f)
                    .borderColor(Color.parseColor("#0d7aff"))
                    .build()
                    .show(new TipListener() {

                        @Override
                        public void onTipClick(CharSequence charSequence) {
                            // Only the content-copied toast is shown; the tip text passed in is
                            // not read here.
                            ToastUtil.showShortResourceAlt(StringResources.content_copied);
                        }

                        @Override
                        public void onTipDismiss(CharSequence charSequence) {

                        }
                    });
        }
        // Thoughts follow the same rule as the prayer: an empty or null value hides the
        // inspiration heading and its text.
        if (TextUtils.isEmpty(verse.thoughts)) {
            binding.insTitle.setVisibility(View.GONE);
            binding.insContent.setVisibility(View.GONE);
        } else {
            binding.insTitle.setVisibility(View.VISIBLE);
            binding.insContent.setVisibility(View.VISIBLE);
            binding.insTitle.setText(StringResources.inspiration);
            binding.insContent.setText(String.valueOf(verse.thoughts));
            binding.insContent.setTypeface(TypefaceCache.getSourceSansProItalic());

            // Uses the same colours, radius and toast behaviour as the prayer tip, anchored to the
            // inspiration text.
            new TipView.Builder(binding.insContent)
                    .backgroundColor(Color.parseColor("#afe1f4"))
                    .radius(20f)
                    .borderColor(Color.parseColor("#0d7aff"))
                    .build()
                    .show(new TipListener() {

                        @Override
                        public void onTipClick(CharSequence charSequence) {
                            ToastUtil.showShortResourceAlt(StringResources.content_copied);
                        }

                        @Override
                        public void onTipDismiss(CharSequence charSequence) {

                        }
                    });
        }

    }

}
