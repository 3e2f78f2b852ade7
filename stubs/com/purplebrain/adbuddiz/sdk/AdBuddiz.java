package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the AdBuddiz ad SDK, which is not served here: it shows no ad and only logs
 * each call under the tag "AdBuddiz".
 */
public final class AdBuddiz {
	private static final String TAG = "AdBuddiz";

	private AdBuddiz() {
	}

	public static void setPublisherKey(String publisherKey) {
		Log.i(TAG, "setPublisherKey " + publisherKey);
	}

	public static void cacheAds(Activity activity) {
		Log.i(TAG, "cacheAds");
	}

	public static void showAd(Activity activity) {
		Log.i(TAG, "showAd");
	}
}
