/*
 * Creates, once the engine's activity has made its layout, the AppBoost client, an AdMob bridge
 * holding that client, analytics, Play Games and a dismissible update check (its second argument
 * is false). It then forwards start and stop to Play Games, and resume, pause and destroy to the
 * AdMob bridge.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.mirotia.social.AdmobBridge;
import com.mirotia.social.CheckVersionUpdate;
import com.mirotia.social.GoogleAnalyticsBridge;
import com.mirotia.social.GooglePlayServiceBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

import vn.appboost.utils.AppBoost;

/**
 * The game's activity: sets up every Java bridge that the native code calls, and passes the
 * lifecycle on to them.
 */
public class AppActivity extends Cocos2dxActivity {
	AppBoost _appBoost;
	AdmobBridge _admobBridge;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run first: it creates mainLayout, into which the AdMob bridge puts both
		// banners.
		super.onCreate(savedInstanceState);
		_appBoost = new AppBoost(this);
		_admobBridge = AdmobBridge.setup(this);
		_admobBridge.setAppBoost(_appBoost);
		GoogleAnalyticsBridge.setUp(this);
		GooglePlayServiceBridge.setup(this);
		new CheckVersionUpdate(this, false);
	}
	
	public FrameLayout getMainLayout(){
		return mainLayout;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GooglePlayServiceBridge.onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		GooglePlayServiceBridge.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		_admobBridge.onResume();
	}
	
	@Override
	protected void onPause() {
		// Ads pause, and are later destroyed, before the activity itself does.
		_admobBridge.onPause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		_admobBridge.onDestroy();
		super.onDestroy();
	}
	
	public void sendTrackingAppboostEvent(String category, String action, String label, long value){
		_appBoost.trackEvent(category, action, label, value);
	}
	
	public void sendTrackingAppboostEventScreenNameJNI(String category, String screenName){
		// For example, screen Menu in category Screen is tracked as Screen, Menu, null, 0.
		_appBoost.trackEvent(category, screenName, null, 0);
	}
}
