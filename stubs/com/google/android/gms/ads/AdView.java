// Stand-in for Google Mobile Ads' banner view: there is no ad network here, so it is an empty view
// that logs what it is asked to do.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	static final String TAG = "AdView";
	String adUnitId;
	
	public AdView(Context context) {
		super(context);
	}
	
	/**
	 * This size is ignored here; the real AdView's loadAd throws when no size is set.
	 */
	public void setAdSize(AdSize adSize) {
	}
	
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}
	
	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd " + adUnitId + " childDirected=" + request.childDirected);
	}
	
	public void resume() {
		Log.i(TAG, "resume");
	}
	
	public void pause() {
		Log.i(TAG, "pause");
	}
	
	public void destroy() {
		Log.i(TAG, "destroy");
	}
}
