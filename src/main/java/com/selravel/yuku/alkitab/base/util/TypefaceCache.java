/*
 * Caches typefaces in one static map, so each font is built once and then shared. Asset getters
 * hand a path to loadCachedTypeface, which uses the application context unless a context is given.
 * getSansSerifMedium builds a system family instead and stores it under a non-path key. All map
 * access is synchronized on the map itself, so concurrent first calls create a typeface only once.
 */
package com.selravel.yuku.alkitab.base.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.selravel.base.App;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class TypefaceCache {
	private static final Map<String, Typeface> typefaceCache = new HashMap<>();

	public static @Nullable Typeface getEbGaramondBold() {
		return loadAppAsset("fonts/EBGaramond-Bold.ttf");
	}

	public static Typeface getGenBkBasI() {
		return loadAppAsset("fonts/GenBkBasI.ttf");
	}

	public static Typeface getGenBkBasI(Context context) {
		return loadCachedTypeface(context, "fonts/GenBkBasI.ttf");
	}

	private static @Nullable Typeface loadAppAsset(String name) {
		return loadCachedTypeface(App.appContext, name);
	}

	/**
	 * The cache key is the asset path alone, so whichever context loads a font first serves every
	 * later call. If createFromAsset throws, nothing is stored and null is returned, so the next
	 * call tries again.
	 */
	private static @Nullable Typeface loadCachedTypeface(Context context, String name) {
		try {
			synchronized (typefaceCache) {
				if (!typefaceCache.containsKey(name)) {
					Typeface typeface = Typeface.createFromAsset(context.getAssets(), name);
					typefaceCache.put(name, typeface);
				}
				return typefaceCache.get(name);
			}
		} catch (Exception e) { // ignore error
			return null;
		}
	}

	public static @Nullable Typeface getSanFranciscoLight() {
		return loadAppAsset("fonts/sanfranciscodisplay-light-webfont.ttf");
	}

	public static @Nullable Typeface getSanFranciscoMedium() {
		return loadAppAsset("fonts/sanfranciscodisplay-medium-webfont.ttf");
	}

	public static Typeface getSansSerifMedium(){
		String name = "sans_serif_medium";
		synchronized (typefaceCache) {
			if (!typefaceCache.containsKey(name)) {
				Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
				typefaceCache.put(name, typeface);
			}
			return typefaceCache.get(name);
		}
	}

	public static @Nullable Typeface getSourceSansProItalic() {
		return loadAppAsset("fonts/SourceSansPro-Italic.ttf");
	}
}
