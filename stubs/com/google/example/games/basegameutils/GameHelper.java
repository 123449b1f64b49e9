// Stand-in for the Play Games sign-in helper (BaseGameUtils): there is no sign-in service here, so
// each start signs in at once and tells the listener it succeeded, and each stop signs out.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();
		
		void onSignInSucceeded();
	}
	
	final GoogleApiClient apiClient = new GoogleApiClient();
	GameHelperListener listener;
	
	public GameHelper(Activity activity, int clientsToUse) {
	}
	
	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}
	
	public void setMaxAutoSignInAttempts(int max) {
		// Sign-in here never fails, so there are no attempts to count.
	}
	
	public void onStart(Activity activity) {
		// This connects and succeeds at once; the real helper connects asynchronously and can
		// fail.
		apiClient.connect();
		listener.onSignInSucceeded();
	}
	
	public void onStop() {
		apiClient.disconnect();
	}
	
	public GoogleApiClient getApiClient() {
		return apiClient;
	}
}
