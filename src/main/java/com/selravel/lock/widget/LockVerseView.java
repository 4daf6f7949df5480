/*
 * Shows one verse with its reference and image, for a date picked at random within the last 100
 * days when the view is built. The date is kept in verseDate, so later calls to bindVerse reuse it
 * instead of picking again. If no entry exists for that date, a RefreshEvent is posted on the main
 * handler 300 ms later.
 */
package com.selravel.lock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.MainHandler;
import com.selravel.utils.ViewFinder;
import com.selravel.base.App;
import com.selravel.event.EventBusManager;
import com.selravel.home.model.VodInfo;
import login2.RefreshEvent;
import com.selravel.manager.VodManager;

import java.util.Calendar;
import java.util.Random;

import kjv.bible.kingjamesbible.R;

public class LockVerseView extends FrameLayout {
    private String verseDate;

    public LockVerseView(Context context) {
        super(context);
        initView();
    }

    public LockVerseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public LockVerseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor, so the verse is bound as soon as the view exists.
     */
    public void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.lock_main_verse, this, false);
        addView(rootView);
        bindVerse(rootView);
    }

    public void bindVerse(View view) {
        TextView verseContent = (TextView) ViewFinder.findView(view, R.id.verseContent);
        TextView verseReferrer = (TextView) ViewFinder.findView(view, R.id.verseReferrer);
        ImageView img = (ImageView) ViewFinder.findView(view, R.id.img);
        LinearLayout verseContentContainer = (LinearLayout) ViewFinder.findView(view, R.id.verseContentContainer);
        // 获取随机的日期
        if (StringUtil.isEmpty((CharSequence) verseDate)) {
            Calendar instance = Calendar.getInstance();
            if (instance != null) {
                // nextInt(100) yields 0 to 99, so the date is today or up to 99 days earlier; for
                // example, 7 picks the date a week back.
                instance.add(Calendar.DATE, -new Random().nextInt(100));
                verseDate = DateUtils.formatDate(instance);
            }
        }
        // 加载此日期的经文
        VodInfo vod = VodManager.getInstance().getVod(getContext(), verseDate);
        // With no entry, nothing is shown and a RefreshEvent is posted 300 ms later for
        // subscribers; this method does not retry the lookup itself.
        if (vod != null) {
            // All three views must exist, otherwise the entry is not shown at all.
            if (verseContent != null && verseReferrer != null && img != null) {
                verseContent.setText(vod.verse);
                verseReferrer.setText(vod.reference);
                // VodManager resolves the image URL from the entry's image field; dontAnimate
                // shows the image without a transition.
                Glide.with(App.appContext).load(VodManager.getInstance().getImgResourceUrl(vod.image)).placeholder(R.drawable.bg_default_verse_image)
                        .error(R.drawable.bg_default_verse_image).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop().dontAnimate()
                        .into(img);
            }
        } else {
            // 获取不到则延迟发送刷新事件
            MainHandler.getHandler().postDelayed(() -> postRefreshEvent(), 300);

        }

        if (verseContent != null && verseReferrer != null && img != null && verseContentContainer != null) {
            // Attaching a click listener makes each view clickable, so taps on the verse area are
            // consumed here instead of reaching the views beneath.
            verseContent.setOnClickListener(noopClickListener);
            verseReferrer.setOnClickListener(noopClickListener);
            img.setOnClickListener(noopClickListener);
            verseContentContainer.setOnClickListener(noopClickListener);
        }
    }

    /**
     * Instance initializers run before the constructor body, so initView already sees this
     * listener as non-null.
     */
    private View.OnClickListener noopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    /**
     * Static because it touches only the event bus, not this view.
     */
    private static void postRefreshEvent() {
        EventBusManager.getInstance().post(new RefreshEvent());
    }
}
