package com.minovex.library.base;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Every method shares one Gson held by the enum below; the JVM creates it once, on first use, even
 * if several threads get there together.
 */
public class GsonUtil {

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonWrapper.INSTANCE.gson.fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return GsonWrapper.INSTANCE.gson.fromJson(json, type);
    }

    public static Gson getGson() {
        return GsonWrapper.INSTANCE.gson;
    }

    /**
     * Decodes the asset as UTF-8 and returns null when it cannot be opened or read.
     */
    public static String readAssetFile(Context context, String fileName) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            //获取文件的字节数
            int lenght = inputStream.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * A single-constant enum gives one lazily built instance with no explicit locking.
     */
    enum GsonWrapper {
        INSTANCE;
        Gson gson = new Gson();
    }

    public static String toJson(Object object) {
        return GsonWrapper.INSTANCE.gson.toJson(object);
    }

    /** The shared Gson, for callers that use it directly. */
    public static Gson getInstance() {
        return GsonWrapper.INSTANCE.gson;
    }
}
