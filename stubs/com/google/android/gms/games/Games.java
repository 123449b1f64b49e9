// Stand-in for Google Play Games' leaderboards and achievements: there is no Play Games service
// here. Each call needs a connected client; the intents name their screen (and leaderboard), and a
// submitted score or an unlock is logged.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	static final String TAG = "Games";
	
	static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected");
		}
	}
	
	public static final class Leaderboards {
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent("games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}
		
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		}
	}
	
	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent("games.SHOW_ACHIEVEMENTS");
		}
		
		public static void unlock(GoogleApiClient client, String achievementId) {
			checkConnected(client);
			Log.i(TAG, "unlock " + achievementId);
		}
	}
}
