// Stand-in for the Chartboost SDK (no ad service here): it follows the activity, writes each call to
// the log under "Chartboost", and shows an ad as a plain dialog whose closing it tells the delegate.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public final class Chartboost {
	private static Activity activity;
	private static ChartboostDelegate delegate;

	/**
	 * Only logs here, while the SDK starts its service with this id and signature; the activity is
	 * ignored, and showInterstitial uses the one onCreate stored.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		log("startWithAppId id=" + appId + " signature=" + appSignature);
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
		log("setDelegate");
	}

	public static void onCreate(Activity activity) {
		Chartboost.activity = activity;
		log("onCreate");
	}

	public static void onStart(Activity activity) {
		log("onStart");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}

	public static void onStop(Activity activity) {
		log("onStop");
	}

	public static void onDestroy(Activity activity) {
		Chartboost.activity = null;
		log("onDestroy");
	}

	public static void cacheInterstitial(String location) {
		log("cacheInterstitial " + location);
	}

	public static void cacheRewardedVideo(String location) {
		log("cacheRewardedVideo " + location);
	}

	public static void cacheMoreApps(String location) {
		log("cacheMoreApps " + location);
	}

	public static void showInterstitial(String location) {
		log("showInterstitial " + location);
		new AlertDialog.Builder(activity).setMessage("Interstitial at " + location)
				.setOnDismissListener(dialog -> delegate.didDismissInterstitial(location)).show();
	}

	private static void log(String message) {
		Log.d("Chartboost", message);
	}
}
