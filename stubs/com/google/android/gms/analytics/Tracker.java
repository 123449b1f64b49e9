// Stand-in for Google Analytics' tracker: a sent hit is logged with its fields and the tracker's
// screen name, under the tracking id.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	final String trackingId;
	String screenName;
	
	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}
	
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	
	public void send(Map<String, String> hit) {
		Map<String, String> fields = new TreeMap<>(hit);
		fields.put("screen", screenName);
		Log.i("Tracker", trackingId + " " + fields);
	}
}
