// Stand-in for Play games services' player stats: the sessions are the sign-ins of this process.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

/**
 * Ignores forceReload and always succeeds, counting sessions from Games.sessionStarted rather than
 * from server data.
 */
public class Stats {
    public interface LoadPlayerStatsResult extends Result {
        PlayerStats getPlayerStats();
    }

    public PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload) {
        Games.checkConnected(client);
        PlayerStats stats = new PlayerStats(Games.sessions());
        return new PendingResult<>(new LoadPlayerStatsResult() {
            @Override
            public PlayerStats getPlayerStats() {
                return stats;
            }

            @Override
            public Status getStatus() {
                return new Status(true, "loaded");
            }
        });
    }
}
