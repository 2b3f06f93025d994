// Stand-in for the Google Mobile Ads SDK's ad size (no ad service here): full width, so only a height.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Fixed at 50 dp here; the SDK's smart banner is 32, 50 or 90 dp by screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
