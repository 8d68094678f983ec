// Stand-in for the ads SDK's interstitial: loadAd reports a loaded ad, posted to the main looper,
// to the listener held when the report runs; show() shows nothing and only logs that it would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * The request is ignored and loading always succeeds here, unlike the SDK, which can fail.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("InterstitialAd", "would show interstitial " + adUnitId);
	}
}
