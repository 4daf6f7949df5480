/*
 * Connects CheckResultNewFragment's bound fields to views in a given view tree and clears them
 * again. The constructor looks up seven required views by id, each checked against its expected
 * type, and unbind sets them all back to null.
 */
package com.selravel.velberia.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class CheckResultNewFragment_ViewBinding implements Unbinder {
    private CheckResultNewFragment target;

    public CheckResultNewFragment_ViewBinding(CheckResultNewFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.ivImgVerse = Utils.findRequiredViewAsType(source, R.id.iv_img_verse, "field 'ivImgVerse'", ImageView.class);
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.shareImg, "field 'shareImg'", ImageView.class);
        target.shareTv = Utils.findRequiredViewAsType(source, R.id.shareTv, "field 'shareTv'", TextView.class);
        target.likeImg = Utils.findRequiredViewAsType(source, R.id.likeImg, "field 'likeImg'", ImageView.class);
        target.likeTv = Utils.findRequiredViewAsType(source, R.id.likeTv, "field 'likeTv'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CheckResultNewFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImgVerse = null;
        target.shareImg = null;
        target.shareTv = null;
        target.likeImg = null;
        target.likeTv = null;
        target.tvRead = null;
        target.rlRecommend = null;
    }
}
