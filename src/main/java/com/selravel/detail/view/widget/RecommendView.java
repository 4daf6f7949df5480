/*
 * Renders one Devotional as a list card with its title, cleaned body text, author, and either a
 * large figure picture or a small thumbnail. setData shows or hides each view according to whether
 * its field is empty. The thumbnail choice also changes the author label's maximum width, so the
 * name can use the space the thumbnail leaves. Tapping either the inner row or the outer container
 * opens the devotional's detail page. The divider, spacer and background setters let the host
 * adjust the card to its place in a list.
 */
package com.selravel.detail.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.TypefaceUtils;
import com.selravel.utils.ViewFinder;
import com.selravel.base.App;
import com.selravel.bean.Devotional;

import kjv.bible.kingjamesbible.R;

public class RecommendView extends FrameLayout {

    private TextView titleText;
    private TextView descText;
    private TextView authorText;
    private ImageView thumbImage;
    private ImageView pictureImage;
    private View aboveDividerLine;
    private View dividerLine;
    private LinearLayout aboveInterval;
    private ViewGroup rootView;
    private ViewGroup thumbContainer;
    private FrameLayout rootContainer;

    public RecommendView(Context context) {
        super(context);
        initViews(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates view_recommend and keeps references to its views; removeAllViews first means
     * repeated calls still leave a single child.
     */
    private void initViews(Context context) {
        removeAllViews();
        View root = LayoutInflater.from(context).inflate(R.layout.view_recommend, this, false);
        addView(root);

        titleText = ViewFinder.findView(root, R.id.titleTv);
        descText = ViewFinder.findView(root, R.id.descTv);
        authorText = ViewFinder.findView(root, R.id.authorNameTv);
        thumbImage = ViewFinder.findView(root, R.id.thumbImg);
        thumbContainer = ViewFinder.findView(root, R.id.thumbContainer);
        pictureImage = ViewFinder.findView(root, R.id.pictureImg);
        dividerLine = ViewFinder.findView(root, R.id.dividerLine);
        aboveDividerLine = ViewFinder.findView(root, R.id.aboveDividerLine);
        aboveInterval = ViewFinder.findView(root, R.id.aboveInterval);
        rootView = ViewFinder.findView(root, R.id.rootView);
        titleText.setTypeface(TypefaceUtils.getTypeface());
        rootContainer = (FrameLayout) ViewFinder.findView(root, R.id.rootContainer);
    }

    public void setDividerVisible(boolean visible) {
        dividerLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAboveDividerLine(boolean visible) {
        aboveDividerLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAboveInterval(boolean visible) {
        aboveInterval.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Null data leaves the previous content in place. Each field sets its visibility in both
     * branches, so a reused card never keeps a view that was visible for earlier data.
     */
    public void setData(Devotional data) {
        if (data == null) {
            return;
        }

        if (StringUtil.isEmpty(data.title)) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setVisibility(VISIBLE);
            titleText.setText(data.title);
        }

        // The emptiness test uses the raw content, but the text shown is getCleanContent.
        if (StringUtil.isEmpty(data.content)) {
            descText.setVisibility(GONE);
        } else {
            descText.setVisibility(VISIBLE);
            descText.setText(data.getCleanContent());
        }

        // A figure takes precedence: when one is present, the thumbnail is hidden even if it
        // exists, and only when there is no figure is the thumbnail considered at all.
        if (StringUtil.isEmpty(data.getFigure())) {
            pictureImage.setVisibility(GONE);
            // Thumbnail image
            if (StringUtil.isEmpty(data.thumbnail)) {
                hideThumbnail();
            } else {
                showThumbnail();
                data.loadThumbnail(thumbImage);
            }
        } else {
            pictureImage.setVisibility(VISIBLE);
            hideThumbnail();
            // dontAnimate shows the loaded figure without a transition from the placeholder.
            Glide.with(App.context)
                    .load(data.getFigure())
                    .placeholder(R.drawable.ic_place_holder_big)
                    .dontAnimate()
                    .into(pictureImage);
        }

        if (StringUtil.isEmpty(data.author)) {
            authorText.setVisibility(GONE);
        } else {
            authorText.setVisibility(VISIBLE);
            authorText.setText(data.author);
        }

        rootView.setOnClickListener(v -> {
            // Detail
            onRootClick(data, v);
        });

        rootContainer.setOnClickListener(v -> {
            //Detail
            onDetailClick(data, v);
        });
    }

    /**
     * Both click handlers open the same detail page for the data bound by the last setData call.
     */
    private void onRootClick(Devotional data, View v) {
        Devotional.openDetail(getContext(), data);
    }

    private void onDetailClick(Devotional data, View v) {
        Devotional.openDetail(getContext(), data);
    }

    /**
     * With no thumbnail, the author label gets the wider max-width dimension.
     */
    private void hideThumbnail() {
        thumbContainer.setVisibility(GONE);
        authorText.setMaxWidth(this.getResources().getDimensionPixelSize(R.dimen.author_name_without_pic));
    }

    /**
     * With a thumbnail, the author label gets the narrower max-width dimension so it does not run
     * into the image.
     */
    private void showThumbnail() {
        thumbContainer.setVisibility(VISIBLE);
        authorText.setMaxWidth(this.getResources().getDimensionPixelSize(R.dimen.author_name_with_pic));
    }

    /**
     * Replaces any background on the outer container with plain white.
     */
    public void clearBackground() {
        if (rootContainer != null) {
            rootContainer.setBackgroundColor(Color.WHITE);
        }
    }

}
