// Stand-in for Google Analytics' entry point: one instance per process, making trackers that log
// their hits instead of sending them (there is no analytics service here).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	static GoogleAnalytics instance;
	
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}
	
	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
