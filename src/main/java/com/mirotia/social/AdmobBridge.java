/*
 * Keeps one shared instance that puts two banners at the bottom centre of the activity's main
 * layout and runs an interstitial through a three-state cycle used by the load, show and listener
 * code. setup must run first, because the static JNI entry points and every method use the
 * instance and the views that init creates. loadFullAds moves the state from NONE to LOADING. The
 * listener then sets LOADED or NONE, and on close it sets NONE and starts the next load. Any work
 * on views or ads is posted to the UI thread.
 */
package com.mirotia.social;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mirotia.stickmonkey.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import org.cocos2dx.cpp.AppActivity;

import vn.appboost.utils.AppBoost;
import vn.appboost.utils.action.AdFormat;

public class AdmobBridge {
	/**
	 * Set by setup. The static JNI methods read it without a check, so calling them before setup
	 * throws a NullPointerException.
	 */
	static AdmobBridge instance;
	AppActivity _activity;
	
	AdView _banner;
	InterstitialAd _interstitialAd;
	
	enum FullAdsState{
		NONE,
		LOADING,
		LOADED
	}
	
	AppBoost _appBoost;
	/**
	 * volatile because the ad listener writes it and loadFullAds and showFullAds read it, and
	 * those two may be called off the UI thread.
	 */
	volatile FullAdsState _fullAdsState = FullAdsState.NONE;
	
	vn.appboost.utils.ads.AdView appBoostAdView;
	
	public static final AdmobBridge setup(AppActivity activity){
		instance = new AdmobBridge();
		instance._activity = activity;
		instance.init();
		return instance;
	}
	
	void init(){
		_banner = new AdView(_activity);
		
		_banner.setAdSize(AdSize.SMART_BANNER);
		_banner.setVisibility(View.VISIBLE);
		_banner.setBackgroundColor(Color.TRANSPARENT);
		_banner.setAdUnitId(_activity.getResources().getString(R.string.ADMOB_BANNER));
		
		// Both banners get these same params, so each is wrap-sized and sits at the same
		// bottom-centre spot.
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		_banner.loadAd(adRequest);
		
		_activity.getMainLayout().addView(_banner, param);
		
		appBoostAdView = new vn.appboost.utils.ads.AdView(_activity);
		appBoostAdView.setVisibility(View.VISIBLE);
		_activity.getMainLayout().addView(appBoostAdView, param);
		appBoostAdView.loadAd();
		
		_interstitialAd = new InterstitialAd(_activity);
		_interstitialAd.setAdUnitId(_activity.getResources().getString(R.string.ADMOB_FULL));
		_interstitialAd.setAdListener(_adListener);
		// The first load starts only after the listener is attached, so its result updates
		// _fullAdsState.
		this.loadFullAds();
	}
	
	public void setAppBoost(AppBoost appboost){
		_appBoost = appboost;
	}
	
	public void loadFullAds(){
		// The check and the switch to LOADING happen before the post, so repeated calls during a
		// request are ignored. Only the listener returns the state to NONE.
		if(_fullAdsState == FullAdsState.NONE){
			_fullAdsState = FullAdsState.LOADING;
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
				}
			});
		}
	}
	
	public void showFullAds(){
		// While LOADING the call does nothing. In NONE it starts a load instead of showing, so a
		// later call can show.
		if(_fullAdsState == FullAdsState.LOADED){
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// pick the AdMob or the AppBoost interstitial at random
					if(new Random().nextInt(2) == 0){
						_interstitialAd.show();
					}else{
						// _appBoost stays null until setAppBoost is called, so that must happen
						// before this branch can run.
						_appBoost.show(AdFormat.INTERSTITIALS);
					}
				}
			});
        }else if(_fullAdsState == FullAdsState.NONE){
        	loadFullAds();
        }
	}
	
	/**
	 * Shows the AdMob interstitial whatever _fullAdsState is, with no random choice.
	 */
	public void showAdmob(){
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_interstitialAd.show();
			}
		});
	}
	
	public void showBanner(final boolean visible){
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// INVISIBLE keeps the space the banners take in the layout, unlike GONE.
				_banner.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				appBoostAdView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
			}
		});
	}
	
	/**
	 * These forward the activity lifecycle to the AdMob banner only.
	 */
	public void onResume(){
		_banner.resume();
	}
	
	public void onPause(){
		_banner.pause();
	}
	
	public void onDestroy(){
		_banner.destroy();
	}
	
	AdListener _adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			_fullAdsState = FullAdsState.LOADED;
		}
		
		@Override
		public void onAdFailedToLoad(int errorCode) {
			// A failed load goes back to NONE so the next showFullAds or loadFullAds call can
			// request again. Nothing retries here.
			_fullAdsState = FullAdsState.NONE;
		}
		
		@Override
		public void onAdClosed() {
			// The reset must come first, because loadFullAds only loads from NONE.
			_fullAdsState = FullAdsState.NONE;
			loadFullAds();
		}
	};
	
	/**
	 * Static entry points for native code; both go through the instance from setup.
	 */
	public static void showFullAdsJNI(){
		instance.showFullAds();
	}
	
	public static void showBannerJNI(boolean visible){
		instance.showBanner(visible);
	}
}
