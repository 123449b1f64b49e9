// Stand-in for Google Mobile Ads' interstitial: there is no ad network here. A load reports to the
// listener later, through the main looper: loaded, or failed when no ad unit id is set. A shown ad
// logs its showing and is then reported closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {
	static final String TAG = "InterstitialAd";
	static final int ERROR_CODE_INVALID_REQUEST = 1;
	final Handler handler = new Handler(Looper.getMainLooper());
	String adUnitId;
	AdListener listener;
	boolean loaded;
	
	public InterstitialAd(Context context) {
	}
	
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}
	
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
	
	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd " + adUnitId);
		handler.post(() -> {
			// This is reported as a failed load here; the real InterstitialAd's loadAd throws when
			// no ad unit id is set.
			if (TextUtils.isEmpty(adUnitId)) {
				listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
			} else {
				loaded = true;
				listener.onAdLoaded();
			}
		});
	}
	
	public void show() {
		if (!loaded) {
			Log.w(TAG, "show: not loaded");
			return;
		}
		loaded = false;
		Log.i(TAG, "show " + adUnitId);
		handler.post(listener::onAdClosed);
	}
}
