// Stand-in for the AppBoost SDK: there is no AppBoost service here, so it logs the ads it is asked
// to show and the events it is asked to track.
package vn.appboost.utils;

import android.app.Activity;
import android.util.Log;

import vn.appboost.utils.action.AdFormat;

public class AppBoost {
	static final String TAG = "AppBoost";
	
	public AppBoost(Activity activity) {
	}
	
	public void show(AdFormat format) {
		Log.i(TAG, "show " + format);
	}
	
	public void trackEvent(String category, String action, String label, long value) {
		Log.i(TAG, "trackEvent " + category + " " + action + " " + label + " " + value);
	}
}
