package com.selravel.yuku.alkitab.base.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
	public MainThreadHandler() {
		super(Looper.getMainLooper());
	}

	/**
	 * Bound to the main looper, so runnables posted from any thread run on the main thread in
	 * posting order.
	 */
	private static MainThreadHandler instance = new MainThreadHandler();

	/**
	 * Run the runnable on the main thread when possible
	 */
	public static void runOnMainThread(Runnable runnable) {
		instance.post(runnable);
	}
}
