/*
 * Downloads images to local files through Glide and passes byte-level progress on to a
 * DownloadListener. Construction installs the progress-reporting OkHttp loader into the shared
 * Glide instance. Each download then wraps the listener in a UrlFileTarget, whose key string links
 * Glide's target callbacks to the progress events raised in the network layer. Start, progress and
 * finish reach the listener from the thread reading the HTTP body, while the file comes through
 * Glide's target callback.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import okhttp3.OkHttpClient;

public final class ImageDownloader {

    /**
     * Obtained from Glide.with for the given context, so requests follow that context's lifecycle.
     */
    private final RequestManager requestManager;

    private ImageDownloader(Context context, @Nullable OkHttpClient client) {
        Glide glide = Glide.get(context);
        // Runs on every construction and replaces the GlideUrl-to-InputStream loader in the shared
        // registry, so the client of the most recently created downloader serves all later
        // GlideUrl loads.
        ProgressInterceptors.configureGlide(glide, client);
        requestManager = Glide.with(context);
    }

    public static ImageDownloader create(Context context) {
        // A null client makes configureGlide start from a new default OkHttpClient.Builder.
        return createWithClient(context, null);
    }

    public static ImageDownloader createWithClient(Context context, @Nullable OkHttpClient client) {
        return new ImageDownloader(context, client);
    }

    public void downloadUri(Uri uri, DownloadListener listener) {
        // The target is keyed by uri.toString(), and progress reaches the listener only when that
        // string equals the string form of the request URL seen by the interceptor.
        requestManager.download(uri)
                .into(new UrlFileTarget(uri.toString()) {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinish();
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        listener.onDownloaded(resource);
                    }

                    @Override
                    public void onProgress(int progress) {
                        listener.onProgress(progress);
                    }
                });
    }

    public void downloadModel(GlideUrl model, DownloadListener listener) {
        // Works like downloadUri, but the progress key is the string returned by
        // model.toStringUrl().
        requestManager.download(model)
                .into(new UrlFileTarget(model.toStringUrl()) {

                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinish();
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        listener.onDownloaded(resource);
                    }

                    @Override
                    public void onProgress(int progress) {
                        listener.onProgress(progress);
                    }
                });
    }
}
