/*
 * Tests the update check that AppActivity's start runs, against pages that StorePageServer serves
 * on a local port, with the store.url property pointed at that port and the installed version name
 * set to 1.9. Async tasks run inline, so any dialog from the start's check exists once setup()
 * returns. After each test the server stops and the saved property goes back.
 */
package com.mirotia.social;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import store.StorePageServer;

/** AppActivity's start runs the update check against the store stand-in; the app's version is 1.9. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionUpdateTest {
	/**
	 * Read for each test instance, before launchAgainstStore changes it.
	 */
	final String storeUrl = System.getProperty("store.url");
	HttpServer store;

	AppActivity launchAgainstStore(String version, String... changes) throws IOException {
		store = StorePageServer.start(0, version, changes);
		// Port 0 lets the system choose a free port, which is read back here.
		System.setProperty("store.url", "http://127.0.0.1:" + store.getAddress().getPort() + "/store/apps/details?id=");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.mirotia.stickmonkey").versionName = "1.9";
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@After
	public void stopStore() {
		store.stop(0);
		System.setProperty("store.url", storeUrl);
	}

	@Test
	public void newerStoreVersionOffersUpdate() throws IOException {
		AppActivity activity = launchAgainstStore("1.10", "New levels", "Fixes");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// 1.10 is newer than 1.9 here, so versions are compared part by part as numbers, not as
		// text or decimals.
		assertEquals("Update New Version 1.10", shadowOf(dialog).getTitle());
		// Each change sits on its own line after the header, and each line ends in a newline.
		assertEquals("New Features: \nNew levels\nFixes\n", shadowOf(dialog).getMessage());
		assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		// Accepting opens the Play store page over https, not the local url the check read from.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		Intent update = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.mirotia.stickmonkey", update.getDataString());
	}

	@Test
	public void forcedUpdateHasNoWayOut() throws IOException {
		AppActivity activity = launchAgainstStore("2.0");
		// The start's check has already shown a dialog for 2.0; this forced one becomes the
		// latest, which the asserts read.
		new CheckVersionUpdate(activity, true);
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertFalse(shadowOf(dialog).isCancelable());
	}

	@Test
	public void noDialogUnlessTheStoreListsANewerVersion() throws IOException {
		launchAgainstStore("1.9");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		store.stop(0);
		// A page with changes but no version shows nothing either.
		launchAgainstStore(null, "New levels");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		store.stop(0);
		AppActivity left = launchAgainstStore("2.0");
		// This drops the start's dialog; the new check's result arrives after finish(), and a
		// finished activity gets no dialog.
		ShadowAlertDialog.reset();
		new CheckVersionUpdate(left, false);
		left.finish();
		shadowOf(getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
