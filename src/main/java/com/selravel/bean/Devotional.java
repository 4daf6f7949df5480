/*
 * Serializable model of one devotional article, with display helpers that fill in fallbacks for
 * missing fields. getId picks an identifier from several fields in order, and getAvatarColor
 * derives a cached color from the original URL or that identifier. loadThumbnail picks one of
 * three Glide load paths from the form of the thumbnail value, and openDetail hands the object to
 * DetailActivity.
 */
package com.selravel.bean;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.minovex.library.base.HashUtil;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.UiUtil;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.utils.AbsManager;

import java.io.Serializable;

import kjv.bible.kingjamesbible.R;

public class Devotional implements Serializable {
    public String id, breadId, originalUrl, title, author, authorUid, authorAvatar, authorWebsite, figure, thumbnail, content, locale, feedId, relatedDate, verseReference, verseContent;
    public int shareCount, likeCount, viewCount, commentCount;
    public long uTime;
    public boolean feedVisible, authorized;
    public long updateTime;
    public long createTime;
    public String type = "text";
    public String verseAri;
    public boolean businessAd;
    public String contentType;
    public boolean businessPurchase;
    /**
     * -1 marks "not computed yet"; getAvatarColor fills it on first use.
     */
    private int avatarColor = -1;

    public String getCleanContent() {
        return StringUtil.stripHtml(content);
    }

    /**
     * A null or empty figure yields an empty string, so AbsManager.getImgResourceUrl is never given an empty
     * path.
     */
    public String getFigure() {
        if (StringUtil.isEmpty(figure)) {
            return "";
        }
        return AbsManager.getImgResourceUrl(figure);
    }

    public void loadThumbnail(ImageView thumbnailView) {
        if (thumbnailView == null) {
            return;
        }
        Context context = thumbnailView.getContext();
        if (context == null) {
            return;
        }
        // This check runs first, so any thumbnail value containing "local", even a full http URL,
        // loads the bundled drawable instead of a remote image.
        if (thumbnail != null && thumbnail.contains("local")) {
            Glide.with(context)
                    .load(Integer.valueOf(R.drawable.thumbnail_en_rick_warren))
                    .placeholder(R.drawable.ic_place_holder_small)
                    .centerCrop()
                    .dontAnimate()
                    .into(thumbnailView);
        } else if (thumbnail != null && !thumbnail.contains("http://") && !thumbnail.contains("https://")) {
            // Overwrites the field with the resolved URL, so later calls see an http(s) value and
            // take the last branch instead of resolving again.
            thumbnail = AbsManager.getImgResourceUrl(thumbnail);
            Glide.with(context)
                    .load(thumbnail)
                    .centerCrop()
                    .placeholder(R.drawable.ic_place_holder_small)
                    .dontAnimate()
                    .into(thumbnailView);
        } else {
            // Reached for absolute http or https URLs and for a null thumbnail, which Glide
            // receives as is and shows the placeholder for.
            Glide.with(context)
                    .load(thumbnail)
                    .centerCrop()
                    .placeholder(R.drawable.ic_place_holder_small)
                    .dontAnimate()
                    .into(thumbnailView);
        }
    }


    public static void openDetail(Context con, Devotional devotional) {
        DetailActivity.launch(con, devotional);
    }

    public String getAuthorAvatar() {
        if (!StringUtil.isEmpty(authorAvatar)) {
            return authorAvatar;
        }
        return "";
    }

    public int getAvatarColor() {
        // Computed once from originalUrl, or from getId() when originalUrl is null, so the color
        // stays stable for the object. If getColorByKey itself returns -1, the value is recomputed
        // on each call.
        if (avatarColor == -1) {
            avatarColor = UiUtil.getColorByKey(originalUrl == null ? getId() : originalUrl);
        }
        return avatarColor;
    }


    public String getAuthorName() {
        if (!StringUtil.isEmpty(author)) {
            return author;
        }
        // A fixed placeholder name is returned when author is null or empty.
        return "KJV Bible User";
    }

    public String getTitle() {
        if (!StringUtil.isEmpty(title)) {
            return title;
        }
        return "";
    }

    /**
     * Falls back in order: id, then breadId, then a hash of originalUrl, then a fixed string. For
     * example, with id empty, breadId "b7" and originalUrl set, the result is "b7". Objects with
     * none of the three fields all share the same fallback id.
     */
    public String getId() {
        if (!StringUtil.isEmpty(id)) {
            return id;
        }
        if (!StringUtil.isEmpty(breadId)) {
            return breadId;
        }
        if (!StringUtil.isEmpty(originalUrl)) {
            return HashUtil.hash(originalUrl);
        }
        return "noIdRecommend";
    }
}
