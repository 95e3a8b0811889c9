// Stand-in for Play games services, a sign-in service that can't be had here. The signed-in player
// has a display name; submitted scores are kept per leaderboard (the best one) and logged under
// the tag Games; every call but signOut needs a connected client, as the real one does.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports every player under the fixed name Play Games Player, where Play services gives the
 * signed-in player's own name; the sessionStarted counter that Stats reads has no counterpart
 * there.
 */
public final class Games {
    private static final String TAG = "Games";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final PlayersApi Players = new PlayersApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final com.google.android.gms.games.stats.Stats Stats = new com.google.android.gms.games.stats.Stats();

    private static int sessions;

    public static synchronized void sessionStarted() {
        sessions++;
    }

    public static synchronized int sessions() {
        return sessions;
    }

    public static PendingResult<Status> signOut(GoogleApiClient client) {
        Log.i(TAG, "signed out");
        return new PendingResult<>(new Status(true, "signed out"));
    }

    public static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class Player {
        public String getDisplayName() {
            return "Play Games Player";
        }
    }

    public static final class PlayersApi {
        public Player getCurrentPlayer(GoogleApiClient client) {
            checkConnected(client);
            return new Player();
        }
    }

    public static final class LeaderboardsApi {
        private final Map<String, Integer> scores = new HashMap<>();

        public synchronized void submitScore(GoogleApiClient client, String leaderboardId, int score) {
            checkConnected(client);
            scores.merge(leaderboardId, score, Math::max);
            Log.i(TAG, "leaderboard " + leaderboardId + " score " + score + " best " + scores.get(leaderboardId));
        }

        /**
         * The timeSpan argument is ignored: the Intent carries only the leaderboard id.
         */
        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId, int timeSpan) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }
}
