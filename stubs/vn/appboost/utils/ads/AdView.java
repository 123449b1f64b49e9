// Stand-in for the AppBoost SDK's banner view: an empty view that logs its load.
package vn.appboost.utils.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
	
	public void loadAd() {
		Log.i("AppBoostAdView", "loadAd");
	}
}
