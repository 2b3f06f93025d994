// Stand-in for the Google Mobile Ads SDK's request (no ad server here): it answers on the main thread
// after a network's delay, with a network error when no network is connected, else with a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	private static final long ANSWER_DELAY_MS = 300;

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	void answer(Context context, AdListener listener, Runnable onLoaded) {
		ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			NetworkInfo network = connectivity.getActiveNetworkInfo();
			if (network == null || !network.isConnected()) {
				listener.onAdFailedToLoad(2); // network error
				return;
			}
			onLoaded.run();
			listener.onAdLoaded();
		}, ANSWER_DELAY_MS);
	}
}
