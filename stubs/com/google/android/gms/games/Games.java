/*
 * Stand-in for the game service's leaderboards and achievements, which are not served here. The
 * best score submitted to each leaderboard and the unlocked achievements stay in this process,
 * where a run can read them; the screens are intents that nothing on this machine answers.
 */
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games
{
	public static final LeaderboardsClient Leaderboards = new LeaderboardsClient();
	public static final AchievementsClient Achievements = new AchievementsClient();

	public static final class LeaderboardsClient
	{
		public final Map<String, Long> bestScores = new HashMap<String, Long>();

		public void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best) bestScores.put(leaderboardId, score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}
	}

	public static final class AchievementsClient
	{
		public final Set<String> unlocked = new HashSet<String>();

		public void unlock(GoogleApiClient client, String achievementId) { unlocked.add(achievementId); }

		public Intent getAchievementsIntent(GoogleApiClient client)
		{
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}
}
