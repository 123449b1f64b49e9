/*
 * Sends Google Analytics events and screen views for calls from native code, and copies each one
 * to the activity's AppBoost tracking methods. setUp must run first, since both static methods
 * read the instance and its tracker.
 */
package com.mirotia.social;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.cocos2dx.cpp.AppActivity;

public class GoogleAnalyticsBridge {
	static GoogleAnalyticsBridge instance;
	AppActivity _activity;
	Tracker _tracker;
	
	public static void setUp(AppActivity activity){
		instance = new GoogleAnalyticsBridge();
		instance._activity = activity;
		
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
		instance._tracker = analytics.newTracker("UA-00000000-0");
	}
	
	public static void sendEventJNI(final String category, final String action, final String label, final long value){
		// The tracker send is posted to the UI thread, but the AppBoost call below runs at once on
		// the calling thread, so it may happen before the send.
		instance._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance._tracker.send(new HitBuilders.EventBuilder()
				    .setCategory(category)
				    .setAction(action)
				    .setLabel(label)
				    .setValue(value)
				    .build());
			}
		});
		
		instance._activity.sendTrackingAppboostEvent(category, action, label, value);
	}
	
	public static void sendScreenNameJNI(final String screenName){
		instance._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The screen name stays set on the tracker, so later hits from this tracker carry
				// it too.
				instance._tracker.setScreenName(screenName);
				instance._tracker.send(new HitBuilders.ScreenViewBuilder().build());
			}
		});
		
		instance._activity.sendTrackingAppboostEventScreenNameJNI("Screen", screenName);
	}
}
