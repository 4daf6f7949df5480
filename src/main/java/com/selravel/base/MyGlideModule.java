/*
 * Configures Glide for the app. Network image loads go through an OkHttp client with five-second
 * timeouts, no retry on connection failure and full request logging. The disk cache lives in the
 * app's internal cache directory with a 100 MiB limit.
 */
package com.selravel.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import logging2.Logger2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        Logger2.info("MyGlideModule", "registerComponents: ---------------------");
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full bodies of every image request and response.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(httpLoggingInterceptor)
                .build();
        // Replacing the GlideUrl loader routes every URL load through this client.
        registry.replace(GlideUrl.class, InputStream.class,new OkHttpUrlLoader.Factory(okHttpClient));
    }

    @Override
    public void applyOptions(@NotNull Context context, GlideBuilder builder) {
        // 1024 * 1024 * 100 = 104857600 bytes.
        int diskCacheSizeBytes = 1024 * 1024 * 100;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));
    }
    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off scanning the manifest for older-style Glide modules, leaving this annotated
        // module as the configuration source.
        return false;
    }
}
