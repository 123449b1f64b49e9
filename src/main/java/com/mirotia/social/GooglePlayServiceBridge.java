/*
 * Holds all Google Play Games state in static fields: a GameHelper for sign-in, fixed arrays of
 * leaderboard and achievement IDs, a sign-in flag, and the indices chosen by openLeaderboard and
 * openAchievement. setup must run before any other method, and onStart and onStop pass the
 * activity lifecycle to the helper. The listener callbacks set gpgAvailable, and each action does
 * nothing while it is false. Choosing an index and acting on it are separate calls, so the chosen
 * index is the one used until it is changed.
 */
package com.mirotia.social;

import android.app.Activity;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import org.cocos2dx.cpp.AppActivity;

public class GooglePlayServiceBridge implements GameHelper.GameHelperListener{
	static GooglePlayServiceBridge _instance;
	static GameHelper _gameHelper;
	static AppActivity currentContext;
	
	static String[] leaderboardIDs;
	static String[] achievementIDs;
	static boolean gpgAvailable = false;
	static int currentID = 0;
	static int currentAchievementID = 0;
	
	public static void setup(AppActivity activity) {
	    _instance = new GooglePlayServiceBridge();
	    currentContext = activity;
	    _gameHelper = new GameHelper(activity, 1);
        _gameHelper.setup(_instance);
        // Automatic sign-in is tried at most once, and gpgAvailable stays false until a sign-in
        // succeeds.
        _gameHelper.setMaxAutoSignInAttempts(1);
	    
	    // Each array has a single entry, so the only valid index is 0. Any other value stored by
	    // openLeaderboard or openAchievement makes the later lookup throw
	    // ArrayIndexOutOfBoundsException.
	    leaderboardIDs = new String[1];
	    leaderboardIDs[0] = "LEADERBOARD_ID_PLACEHOLDER";
	    
	    achievementIDs = new String[1];
	    achievementIDs[0] = "ACHIEVEMENT_ID_PLACEHOLDER";
	}
	
	public static void onStart(Activity activity){
		_gameHelper.onStart(activity);
	}
	
	public static void onStop(){
		_gameHelper.onStop();
	}
	
	@Override
	public void onSignInSucceeded() {
		gpgAvailable = true;
	}
	
	@Override
	public void onSignInFailed() {
		gpgAvailable = false;
	}
	
	public static void openLeaderboard(int leaderboardID){
		// Only stores the index; nothing opens until openLeaderboardUI.
		currentID = leaderboardID;
	}
	
	public static void openLeaderboardUI(){
		if(gpgAvailable){
			currentContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// currentID is read when the runnable runs, not when it is posted. Request
					// codes 2 and 5 come back in the activity's onActivityResult.
					currentContext.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(_gameHelper.getApiClient(), leaderboardIDs[currentID]), 2);
				}
			});
		}
	}
	
	public static boolean isGPGSupported(){
		return gpgAvailable;
	}
	
	public static void submitScoreToLeaderboard(final int score){
		if(gpgAvailable){
			currentContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Games.Leaderboards.submitScore(_gameHelper.getApiClient(), leaderboardIDs[currentID], score);
				}
			});
		}
	}
	
	public static void showAchievements(){
		if(gpgAvailable){
			currentContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					currentContext.startActivityForResult(Games.Achievements.getAchievementsIntent(_gameHelper.getApiClient()), 5); 
				}
			});
		}
	}
	
	public static void openAchievement(int achievementID){
		currentAchievementID = achievementID;
	}
	
	public static void updateAchievement(int percentage){
		if(gpgAvailable){
			// Unlike the other actions this runs on the calling thread, and it unlocks the
			// achievement outright.
			Games.Achievements.unlock(_gameHelper.getApiClient(), achievementIDs[currentAchievementID]);
		}
	}
}
