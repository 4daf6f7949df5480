package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.io.File;

import p1.c_2;

/**
 * g registers this target as the progress listener for url, and b and i remove it. The url must
 * match the sent request URL for progress to arrive.
 */
public abstract class UrlFileTarget extends c_2<File> implements ProgressInterceptors.ProgressListener {

    private final String url;

    protected UrlFileTarget(String url) {
        this.url = url;
    }

    @Override
    public void b(Drawable placeholder) {
        ProgressInterceptors.unregisterProgressListener(url);
    }

    @Override
    public void g(Drawable placeholder) {
        super.g(placeholder);
        ProgressInterceptors.registerProgressListener(url, this);
    }

    @Override
    public void i(@Nullable Drawable placeholder) {
        super.i(placeholder);
        ProgressInterceptors.unregisterProgressListener(url);
    }
}
