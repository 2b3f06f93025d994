// Stand-in for the Google Mobile Ads SDK's banner (no ad service here): a coloured bar, full width
// and its AdSize's height once its ad has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private AdListener listener;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFFFFC107); // amber
	}

	/**
	 * Ignored here; the SDK's loadAd throws IllegalStateException unless ad unit id and size were
	 * both set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answer(getContext(), listener, () -> {
			loaded = true;
			forceLayout(); // measured anew at the next requested layout
		});
	}

	public void destroy() {
		loaded = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), loaded ? Math.round(adSize.heightDp * density) : 0);
	}
}
