/*
 * Displays a single Devotional: a square image, an HTML body in a WebView, an optional link to the
 * source page, the author and the title. newInstance stores the devotional in the fragment
 * arguments. onViewCreated reads it back and hands it to populateView, which decides what is
 * visible from which fields are empty. When the image URL appears inside the body text, it is
 * removed from the body so the picture is not shown twice.
 */
package com.selravel.detail.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minovex.library.base.FontUtil;
import com.minovex.library.base.ScreenUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.activity.BaseWebViewActivity;
import com.selravel.activity.ShowLargeImageActivity;
import com.selravel.bean.Devotional;
import com.selravel.manager.ContentTemplateManager;
import com.selravel.widget.ColorfulAvatarView;

import kjv.bible.kingjamesbible.R;

public class TextDetailFragment extends DetailFragment {
    private Devotional devotional;
    private LinearLayout avatarRoot;

    /**
     * Use this factory rather than the constructor. Arguments survive fragment re-creation, and
     * onViewCreated calls getArguments() without a null check, so a fragment built without
     * arguments throws there.
     */
    public static TextDetailFragment newInstance(Devotional devotional) {
        Bundle args = new Bundle();
        args.putSerializable("key_devotion", devotional);
        TextDetailFragment fragment = new TextDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        devotional = (Devotional) getArguments().getSerializable("key_devotion");
        populateView(view);
    }

    private void populateView(View view) {
        // With no devotional, the inflated layout is left exactly as it is in XML.
        if (devotional == null) return;
        ImageView verseImg = ViewFinder.find(view, R.id.verseImg);
        //set image adaptive screen
        ViewGroup.LayoutParams layoutParams = verseImg.getLayoutParams();
        // Width and height both come from getSquareSize, so the image box is always square.
        layoutParams.width = ScreenUtil.getSquareSize(getActivity());
        layoutParams.height = ScreenUtil.getSquareSize(getActivity());
        verseImg.setLayoutParams(layoutParams);

        TextView visitWebBtn = ViewFinder.find(view, R.id.visitWebBtn);
        View dividerLine = ViewFinder.find(view, R.id.dividerLine);
        verseImg.setOnClickListener(this::onImageClick);

        // The image rule works like this. With no body text, the image is shown only if figure is
        // set. With a body and no figure, the image is hidden. With both, the image is shown, and
        // first the figure is stripped from the body if the body contains it.
        if (StringUtil.isEmpty(devotional.content)) {
            if (!StringUtil.isEmpty(devotional.figure)) {
                Glide.with(getContext())
                        .load(devotional.figure)
                        .placeholder(R.drawable.pod_loading_bg)
                        .error(R.drawable.pod_loading_bg)
                        .into(verseImg);
                verseImg.setVisibility(View.VISIBLE);
            } else {
                verseImg.setVisibility(View.GONE);
            }
        } else {
            if (StringUtil.isEmpty(devotional.figure)) {
                verseImg.setVisibility(View.GONE);
            } else if (devotional.content.contains(devotional.figure)) {
                // replace removes every occurrence. For example, a body of "<img src='u'>Amen"
                // with figure "u" becomes "<img src=''>Amen". The field itself is changed, so the
                // WebView below receives the stripped text.
                devotional.content = devotional.content.replace(devotional.figure, "");
                Glide.with(getContext())
                        .load(devotional.figure)
                        .placeholder(R.drawable.pod_loading_bg)
                        .error(R.drawable.pod_loading_bg)
                        .into(verseImg);
                verseImg.setVisibility(View.VISIBLE);
            } else {
                Glide.with(getContext())
                        .load(devotional.figure)
                        .placeholder(R.drawable.pod_loading_bg)
                        .error(R.drawable.pod_loading_bg)
                        .into(verseImg);
                verseImg.setVisibility(View.VISIBLE);
            }
        }

        // This check runs after the stripping above. If the body consisted only of the figure URL,
        // it is now empty and no WebView is added.
        if (!StringUtil.isEmpty(devotional.content)) {
            // A new WebView is built from the body on each call and appended to the container of
            // the freshly inflated view.
            WebView webViewContent = ContentTemplateManager.getInstance().getWebViewByContent(requireContext(), devotional.content);
            RelativeLayout webViewContainer = ViewFinder.find(view, R.id.webViewContainer);
            webViewContainer.addView(webViewContent);
            // The top spacer is visible only when there is no figure URL. Otherwise the image
            // supplies the space above the text.
            if (StringUtil.isEmpty(devotional.figure)) {
                ViewFinder.find(view, R.id.verseMarginTop).setVisibility(View.VISIBLE);
            } else {
                ViewFinder.find(view, R.id.verseMarginTop).setVisibility(View.GONE);
            }
        }

        // The button and its divider are hidden together. A click listener is attached only when a
        // URL exists, so onVisitClick always has one.
        if (StringUtil.isEmpty(devotional.originalUrl)) {
            visitWebBtn.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            visitWebBtn.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            visitWebBtn.setOnClickListener(this::onVisitClick);
        }
        // Author info and title
        avatarRoot = ViewFinder.find(view, R.id.avatarContainerRoot);
        ColorfulAvatarView avatarView = ViewFinder.find(view, R.id.avatarContainer);
        TextView auttextView = ViewFinder.find(view, R.id.userName);
        TextView titleView = ViewFinder.find(view, R.id.detailTitle);

        titleView.setTypeface(FontUtil.getTypeface());

        // The author row is always made visible, even when the name or avatar is empty.
        avatarRoot.setVisibility(View.VISIBLE);
        avatarView.setAvatar(devotional.getAuthorAvatar(), devotional.getAvatarColor());
        auttextView.setText(devotional.getAuthorName());
        // An empty title hides the view. A non-empty title keeps whatever visibility the layout
        // gives it.
        if (StringUtil.isEmpty(devotional.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(devotional.getTitle());
        }
    }

    private void onImageClick(View v) {
        // figure is checked again here because the listener is attached whether or not the image
        // is shown.
        if (!StringUtil.isEmpty(devotional.figure)) {
            ShowLargeImageActivity.start(getActivity(), 0, devotional.figure, "verseRecommend", null, null, null, false, false);
        }
    }

    private void onVisitClick(View v) {
        // The devotional's title and originalUrl are passed to the in-app web screen.
        BaseWebViewActivity.start(getActivity(), devotional.title, devotional.originalUrl);
    }
}
