package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.io.File;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * onLoadStarted registers this target as the progress listener for url, and onLoadCleared and
 * onLoadFailed remove it. The url must
 * match the sent request URL for progress to arrive.
 */
public abstract class UrlFileTarget extends CustomTarget<File> implements ProgressInterceptors.ProgressListener {

    private final String url;

    protected UrlFileTarget(String url) {
        this.url = url;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        ProgressInterceptors.unregisterProgressListener(url);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        ProgressInterceptors.registerProgressListener(url, this);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable placeholder) {
        super.onLoadFailed(placeholder);
        ProgressInterceptors.unregisterProgressListener(url);
    }
}
