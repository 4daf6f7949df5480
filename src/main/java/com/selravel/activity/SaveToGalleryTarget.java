/*
 * Loads nothing itself: as a Glide target it receives a decoded bitmap and hands it to
 * ImageSaveUtil, which writes a timestamp-named JPEG into the pictures directory through
 * MediaStore. When the save finishes, a toast reports the result.
 */
package com.selravel.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravel.base.App;
import com.selravel.utils.FileUtil;
import com.selravel.utils.ImageSaveUtil;

import app.resources.StringResources;


import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class SaveToGalleryTarget extends CustomTarget<Bitmap> {
    /**
     * The owning viewer, used as the save request's context and for looking up toast strings.
     */
    final ShowLargeImageActivity activity;

    SaveToGalleryTarget(ShowLargeImageActivity activity) {

        this.activity = activity;
    }

    /**
     * Save callback. It returns Void only to fit the callback type. On failure it prints the
     * reported exception before the failure toast.
     */
    private Void showSaveResult(Boolean success, Exception error, Uri systemUri) {
        if (success) {
            Toast.makeText(App.appContext,activity.getString(StringResources.successfully_saved),
                    Toast.LENGTH_SHORT).show();
        } else {
            error.printStackTrace();
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(StringResources.save_to_gallery_failed),
                    Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ImageSaveUtil.newSaveRequest(activity)
                .setBitmap(resource)
                .setFolderPath(FileUtil.getPicturesDir())
                .setFileName(System.currentTimeMillis()+".jpg")
                .setCallback(this::showSaveResult)
                .setUseMediaStore(true)
                .save();
    }

    /**
     * Nothing is shown in a view, so there is nothing to release when the load is cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
