/*
 * Loads a fixed set of font files from the app assets into a process-wide synchronized cache and
 * hands them out by path. init starts a single background load and posts the resulting map to a
 * LiveData. loadFonts can also be subscribed to directly, and it returns the cache at once when
 * every asset font is already present. The typeface getters only read the cache, so they return
 * null for an asset font until a load has stored it. The static key helpers forward to FontUtil
 * and FontUtils.
 */
package com.selravel.yuku.alkitab.base.util;

import android.graphics.Typeface;

import androidx.lifecycle.MutableLiveData;

import com.selravel.base.App;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import logging2.Logger2;
import rx.Observable;
import rx.schedulers.Schedulers;

public class FontManager {

	private static final String[] fontAssetPaths = {
					"fonts/SourceSansPro-Italic.ttf", "fonts/GenBkBasI.ttf",
					"fonts/GentiumBasic-Bold.ttf", "fonts/NunitoSans-ExtraBold.ttf",
					"fonts/NunitoSans-SemiBold.ttf", "fonts/CarterOne-Regular.ttf"
	};

	/**
	 * The load on the io thread and the getters on other threads both use this map, which is why
	 * it is synchronized. loadFonts emits this same map instance.
	 */
	private static final Map<String, Typeface> typefaceCache = Collections.synchronizedMap(new HashMap<>());

	/**
	 * Static, so any further init call returns without starting another load.
	 */
	private static boolean initStarted = false;

	private static final FontManager INSTANCE = new FontManager();

	/**
	 * Null until init runs, so getFontsLiveData returns null before then.
	 */
	private MutableLiveData<Map<String, Typeface>> fontsLiveData;

	private FontManager() {
	}

	private Typeface getTypeface(String assetPath) {
		return typefaceCache.get(assetPath);
	}

	private static boolean allAssetFontsCached() {
		for (final String path : fontAssetPaths) {
			if (!typefaceCache.containsKey(path)) return false;
		}
		return true;
	}

	public static FontManager getInstance() {
		return INSTANCE;
	}

	/** The Bible font key the font picker saved (see {@link FontUtil#getCurrentFontKey}). */
	public static String readFont() {
		return FontUtil.getCurrentFontKey();
	}

	/** The font name kept in the synced config for a saved key: the key of the picker's font. */
	public static String getFont(String fontKey) {
		// FontUtils turns the saved key into an index, and that index picks the name from
		// FontUtil.fontKeys.
		return FontUtil.fontKeys[FontUtils.getFontTypeIndex(fontKey)];
	}

	private void publishFonts(Map<String, Typeface> map) {
		Logger2.info("FontUtils", "init: font type into live data");
		// Uses postValue because this runs on the io thread where the load emits; setValue may
		// only be called on the main thread.
		fontsLiveData.postValue(map);
	}

	@SuppressWarnings({"unused"})
	public Typeface getCarterOneTypeface() {
		return getTypeface("fonts/CarterOne-Regular.ttf");
	}

	public Typeface getGenBkBasITypeface() {
		return getTypeface("fonts/GenBkBasI.ttf");
	}

	@SuppressWarnings({"unused"})
	public Typeface getGentiumBasicBoldTypeface() {
		return getTypeface("fonts/GentiumBasic-Bold.ttf");
	}

	public Observable<Map<String, Typeface>> loadFonts() {
		// A cache holding every asset font is returned as is, without loading anything.
		if (allAssetFontsCached()) return Observable.just(typefaceCache);
		return Observable.<Map<String, Typeface>>create(subscriber -> {
							// Only paths not yet in the cache are created, so a partly filled
							// cache is completed rather than rebuilt.
							for (final String path : fontAssetPaths) {
								if (!typefaceCache.containsKey(path)) {
									typefaceCache.put(path, Typeface.createFromAsset(App.appContext.getAssets(), path));
								}
							}
							Logger2.info("FontUtils", "getFontTypeFace success from ttf");
							subscriber.onNext(typefaceCache);
						}
		).subscribeOn(Schedulers.io());
	}

	public MutableLiveData<Map<String, Typeface>> getFontsLiveData() {
		return fontsLiveData;
	}

	public void init() {
		if (initStarted) return;
		initStarted = true;
		fontsLiveData = new MutableLiveData<>();
		loadFonts().subscribe(this::publishFonts, Throwable::printStackTrace);
	}

	public Typeface getNunitoSansExtraBoldTypeface() {
		return getTypeface("fonts/NunitoSans-ExtraBold.ttf");
	}

	@SuppressWarnings({"unused"})
	public Typeface getNunitoSansSemiBoldTypeface() {
		return getTypeface("fonts/NunitoSans-SemiBold.ttf");
	}

	@SuppressWarnings({"unused"})
	public Typeface getSansSerifMediumTypeface() {
		// System font, created directly instead of loaded from assets.
		if (!typefaceCache.containsKey("sans_serif_medium")) {
			typefaceCache.put("sans_serif_medium", Typeface.create("sans-serif-medium", Typeface.NORMAL));
		}
		return typefaceCache.get("sans_serif_medium");
	}
}
