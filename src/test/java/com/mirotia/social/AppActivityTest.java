/*
 * Robolectric tests that start AppActivity over the stub SDKs and judge each bridge by what those
 * stubs log under their tags and by the bridges' static instances. Ad callbacks and other posted
 * work run only when a test runs the main looper, one task at a time or all of them, so the
 * asserts follow the order of those callbacks. Bridge state is static and outlives each test's
 * activity, so a test that needs a given state sets it itself.
 */
package com.mirotia.social;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each test launches AppActivity, then plays the game's native code calling the bridges. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Before
	public void runUpdateCheckInline() {
		// The start's update check finds no store page here; run it at once so it posts nothing later.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * setup() runs create, start, resume and visible, so every bridge is set up and Play Games is
	 * signed in when this returns.
	 */
	static AppActivity launch() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Gives messages only, in logging order; Robolectric clears the log between tests, which lets
	 * tests compare whole lists.
	 */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startSetsUpEveryBridge() {
		// The AdMob banner is first and the AppBoost banner second; the AdMob log shows the load
		// and then the resume from the activity's onResume.
		FrameLayout mainLayout = launch().getMainLayout();
		assertTrue(mainLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
		assertTrue(mainLayout.getChildAt(1) instanceof vn.appboost.utils.ads.AdView);
		for (int i = 0; i < 2; i++) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainLayout.getChildAt(i).getLayoutParams();
			assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
		}
		assertEquals(List.of("loadAd ca-app-pub-0000000000000000/0000000000 childDirected=true", "resume"), logs("AdView"));
		assertEquals(List.of("loadAd"), logs("AppBoostAdView"));
		assertEquals(AdmobBridge.FullAdsState.LOADED, AdmobBridge.instance._fullAdsState);
		assertNotNull(AdmobBridge.instance._appBoost);
		assertNotNull(GoogleAnalyticsBridge.instance._tracker);
		assertTrue(GooglePlayServiceBridge.isGPGSupported());
	}

	@Test
	public void bannersShowHideAndFollowTheLifecycle() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		FrameLayout mainLayout = controller.get().getMainLayout();
		AdmobBridge.showBannerJNI(false);
		assertEquals(View.INVISIBLE, mainLayout.getChildAt(0).getVisibility());
		assertEquals(View.INVISIBLE, mainLayout.getChildAt(1).getVisibility());
		AdmobBridge.showBannerJNI(true);
		assertEquals(View.VISIBLE, mainLayout.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, mainLayout.getChildAt(1).getVisibility());
		controller.pause().stop().destroy();
		// The subList skips the banner's loadAd; stop adds no AdView log because the activity
		// passes stop only to Play Games.
		assertEquals(List.of("resume", "pause", "destroy"), logs("AdView").subList(1, 4));
	}

	@Test
	public void fullAdsFollowTheirLoadState() {
		launch();
		AdmobBridge bridge = AdmobBridge.instance;
		ShadowLooper looper = shadowOf(getMainLooper());
		bridge.showAdmob();
		assertEquals(List.of("loadAd ca-app-pub-0000000000000000/1111111111", "show ca-app-pub-0000000000000000/1111111111"), logs("InterstitialAd"));
		// The stand-in fails a load without an ad unit id.
		bridge._interstitialAd.setAdUnitId("");
		// This runs only the close that show posted; the reload it starts logs loadAd with the
		// empty id and queues its failure.
		looper.runOneTask();
		assertEquals("closing starts the next load", AdmobBridge.FullAdsState.LOADING, bridge._fullAdsState);
		// Three logs so far: the first load, its show and that reload; showing while LOADING adds
		// none.
		AdmobBridge.showFullAdsJNI();
		assertEquals(3, logs("InterstitialAd").size());
		// The failure leaves the state at NONE and starts no load by itself.
		looper.runOneTask();
		assertEquals(AdmobBridge.FullAdsState.NONE, bridge._fullAdsState);
		// From NONE, a show call starts a load instead of showing.
		AdmobBridge.showFullAdsJNI();
		assertEquals(AdmobBridge.FullAdsState.LOADING, bridge._fullAdsState);
		assertEquals("loadAd ", logs("InterstitialAd").get(3));

		bridge._interstitialAd.setAdUnitId("unit");
		// The queued load reads the id only when its callback runs, so it now succeeds and the
		// state becomes LOADED.
		looper.idle();
		// Forty show calls run, each followed by idle; the test asserts only that both networks
		// show at least once, not which call picks which.
		for (int i = 0; i < 40; i++) {
			AdmobBridge.showFullAdsJNI();
			looper.idle();
		}
		assertTrue(logs("InterstitialAd").contains("show unit"));
		assertTrue(logs("AppBoost").contains("show INTERSTITIALS"));
	}

	@Test
	public void eventReachesTrackerAndAppBoost() {
		launch();
		// The fields print sorted, and screen is null because no screen view was sent on this
		// tracker.
		GoogleAnalyticsBridge.sendEventJNI("Game", "Over", "Level 3", 42);
		assertEquals(List.of("UA-00000000-0 {action=Over, category=Game, label=Level 3, screen=null, type=event, value=42}"), logs("Tracker"));
		assertEquals(List.of("trackEvent Game Over Level 3 42"), logs("AppBoost"));
	}

	@Test
	public void screenViewReachesTrackerAndAppBoost() {
		launch();
		GoogleAnalyticsBridge.sendScreenNameJNI("Menu");
		assertEquals(List.of("UA-00000000-0 {screen=Menu, type=screenview}"), logs("Tracker"));
		// AppBoost gets the screen view as an event in category Screen, with no label and value 0.
		assertEquals(List.of("trackEvent Screen Menu null 0"), logs("AppBoost"));
	}

	@Test
	public void playGamesWaitForSignInAtStart() {
		// With create() only, onStart has not yet signed in.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
		// The flag is static, so an earlier test's sign-in outlives its activity.
		GooglePlayServiceBridge.gpgAvailable = false;
		// Before sign-in each call does nothing: no screen starts and no score or unlock reaches
		// Games.
		GooglePlayServiceBridge.openLeaderboardUI();
		GooglePlayServiceBridge.submitScoreToLeaderboard(1);
		GooglePlayServiceBridge.showAchievements();
		assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
		assertTrue(logs("Games").isEmpty());
		controller.start();
		assertTrue(GooglePlayServiceBridge.isGPGSupported());
	}

	@Test
	public void leaderboardOpensAndTakesScores() {
		AppActivity activity = launch();
		// This selects leaderboard 0 for the UI and score calls after it; request code 2 marks the
		// leaderboard screen.
		GooglePlayServiceBridge.openLeaderboard(0);
		GooglePlayServiceBridge.openLeaderboardUI();
		GooglePlayServiceBridge.submitScoreToLeaderboard(120);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, started.requestCode);
		assertEquals("LEADERBOARD_ID_PLACEHOLDER", started.intent.getStringExtra("leaderboardId"));
		assertEquals(List.of("submitScore LEADERBOARD_ID_PLACEHOLDER 120"), logs("Games"));
	}

	@Test
	public void achievementsOpenAndUnlock() {
		AppActivity activity = launch();
		GooglePlayServiceBridge.showAchievements();
		assertEquals(5, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		// This selects achievement 0; updating it with 100 unlocks it once.
		GooglePlayServiceBridge.openAchievement(0);
		GooglePlayServiceBridge.updateAchievement(100);
		assertEquals(List.of("unlock ACHIEVEMENT_ID_PLACEHOLDER"), logs("Games"));
	}
}
