package app.remind;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide models for remote images, so that one image URL is cached under one key.
 */
public class ImageUrlFactory {

    private ImageUrlFactory() {
    }

    public static GlideUrl create(String url) {
        return new GlideUrl(url);
    }
}
