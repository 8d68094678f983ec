// Stand-in for the ads SDK's banner view: an empty View; loadAd reports a loaded ad, posted to the
// main looper, to the listener held when the report runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * The request is ignored and loading never fails here, unlike the SDK.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}
}
